package app.login

import android.content.Context
import app.content2.ContentRequest
import kotlinx.coroutines.CoroutineScope
import loginparams.LoginParamsHandler
import requesthandler.ContentRequestHandler
import result.ContentRequestResult
import urlresult.UrlResult

/**
 * The login handler that creates the login URL (with [urlCreator], which may ask for a biometric
 * confirmation). Until the login issue gives it its rule it takes no request.
 */
class LoginUrlCreatorContentRequestHandler(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val loginParamsHandler: LoginParamsHandler,
    private val urlCreator: suspend (String, (String) -> Unit, (String) -> Unit) -> UrlResult
) : ContentRequestHandler {
    override fun canHandle(contentRequest: ContentRequest): Boolean = false

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult =
        ContentRequestResult.Delegated(contentRequest)
}
