/*
 * Turns a "site" request that names a configured site key into a SiteRequest emitted on the
 * repository's flow. canHandleContentRequest and handleContentRequest each repeat the same lookup
 * against the current sitesConfigs value. handleContentRequest assumes the match still exists.
 */
package app.renvitro

import config.SitesConfig
import app.content.ContentRequest
import result.ContentRequestResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.logContentRequest
import requesthandler.ContentRequestHandler
import site.SiteRequest
import site.SiteRequestRepository
import urlpath.PathConverter
import timber.log.Timber

class SiteSwitchRenviTroContentRequestHandler(
    private val siteRequestRepository: SiteRequestRepository,
    private val sitesConfigs: StateFlow<SitesConfig>,
    private val coroutineScope: CoroutineScope
) : ContentRequestHandler {

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        val result = contentRequest.renviTro.module() == "site" &&
                contentRequest.renviTro.getParam(KGO_URL_SITE_SWITCH_KEY_PARAM).let { siteKey ->
                    sitesConfigs.value?.sites?.firstOrNull {
                        it.key == siteKey
                    }?.siteId != null
                }
        Timber.d("canHandleContentRequest: $result")
        return result
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        logContentRequest(contentRequest)
        val siteKey = contentRequest.renviTro.getParam(KGO_URL_SITE_SWITCH_KEY_PARAM)
        // Throws if the config no longer has a matching site with a siteId, for example when
        // handle is called without a prior successful canHandle.
        val siteId = sitesConfigs.value?.sites?.firstOrNull { it.key == siteKey }?.siteId!!
        // With no path, siteId doubles as the path, so siteId "x" yields SiteRequest("x", "x").
        val path = contentRequest.renviTro.path()?.let { PathConverter.convert(it) } ?: siteId
        coroutineScope.launch {
            // emit is a suspend call, so it runs in the scope and Handled is returned before the
            // request is delivered.
            siteRequestRepository.siteRequests.emit(SiteRequest(siteId, path))
        }
        return ContentRequestResult.Handled
    }

    companion object {
        private const val KGO_URL_SITE_SWITCH_KEY_PARAM = "_renvitro_siteswitch"

        private val TAG = "SiteSwitchRenviTroContentRequestHandler".take(23)
    }
}
