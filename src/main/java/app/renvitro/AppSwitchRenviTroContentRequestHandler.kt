/*
 * Handles requests whose scheme is "app" by turning them into site requests. It strips the scheme
 * from the URL, URL-decodes the rest, and emits the result as both values of a SiteRequest into
 * the repository's shared flow. The emit runs in a launched coroutine, so the request is reported
 * handled before the emission happens.
 */
package app.renvitro

import android.net.Uri
import app.content.ContentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import requesthandler.ContentRequestHandler
import result.ContentRequestResult
import site.SiteRequest
import site.SiteRequestRepository
import timber.log.Timber
import util.UrlUtils

class AppSwitchRenviTroContentRequestHandler(
  private val siteRequestRepository: SiteRequestRepository,
  private val coroutineScope: CoroutineScope,
) : ContentRequestHandler {
  override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
    val result = contentRequest.renviTro.scheme() == "app"
    Timber.d("canHandleContentRequest: $result")
    return result
  }

  override fun handleContentRequest(request: ContentRequest): ContentRequestResult {
    validate(request)

    // A null URL ends the call as handled without emitting anything.
    val requestString: String = request.renviTro.getUrl() ?: return ContentRequestResult.Handled
    val url = Uri.decode(UrlUtils.dropScheme(requestString))

    // Emit a site request for the decoded URL.
    coroutineScope.launch {
      siteRequestRepository.siteRequests.emit(SiteRequest(url, url))
    }

    return ContentRequestResult.Handled
  }

  companion object {
    /**
     * take(23) keeps the first 23 of the name's 38 characters, here "AppSwitchRenviTroConten".
     */
    private val TAG = "AppSwitchRenviTroContentRequestHandler".take(23)
  }
}
