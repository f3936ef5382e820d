package app.login

import app.content.ContentRequest
import app.urlscheme.WebContentHttpUrlSchemeContentRequestHandler
import loginurl.LoginUrlUtils
import requesthandler.ContentRequestHandler
import result.ContentRequestResult
import urls.KgoUrlCreator

/**
 * The web handler as the in-app login uses it. A login URL is judged by the login page it leads to,
 * which the login then hands on; that page opens as a new page of the tab, since what was tapped (the
 * login URL) is not a page that could go on loading in place.
 */
class LoginPageWebHandler(private val webHandler: WebContentHttpUrlSchemeContentRequestHandler) : ContentRequestHandler {
    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        val page = LoginUrlUtils.resolveLoginUrl(contentRequest.renviTro, null)?.let(KgoUrlCreator::create)
            ?: return webHandler.canHandleContentRequest(contentRequest)
        return webHandler.canHandleContentRequest(contentRequest.copy(renviTro = page))
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult =
        when (val result = webHandler.handleContentRequest(contentRequest)) {
            ContentRequestResult.Unhandled ->
                ContentRequestResult.Redirect(contentRequest, webHandler.javaScriptPostInterceptHelper.intercept)
            else -> result
        }
}
