package app.login

import android.content.Context
import app.content.ContentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loginparams.LoginParamsHandler
import requesthandler.ContentRequestHandler
import result.ContentRequestResult
import timber.log.Timber
import urlresult.UrlResult

/**
 * Takes a login URL while a login is saved on this device: [urlCreator] asks the user to confirm
 * it (the biometric challenge) and, once confirmed, the saved login is sent to the site.
 */
class LoginUrlCreatorContentRequestHandler(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val coroutineScope: CoroutineScope,
    private val loginParamsHandler: LoginParamsHandler,
    private val urlCreator: suspend (String, (String) -> Unit, (String) -> Unit) -> UrlResult
) : ContentRequestHandler {
    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        val url = contentRequest.renviTro
        val canHandle = url.isModoSchemeUrl() && url.containsKey("_kgologin_action") && loginParamsHandler.savedLogin() != null
        Timber.d("canHandleContentRequest: %s", canHandle)
        return canHandle
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        val login = loginParamsHandler.savedLogin() ?: return ContentRequestResult.Delegated(contentRequest)
        coroutineScope.launch {
            urlCreator(login, loginParamsHandler::sendLogin) { Timber.i("Saved login not confirmed") }
        }
        return ContentRequestResult.Handled
    }
}
