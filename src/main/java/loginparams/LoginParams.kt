package loginparams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import login.LoginTokenHandler
import model.LoginUrl
import patterns.UrlPatterns
import url.KgoUrl
import timber.log.Timber
import java.net.URLEncoder

/**
 * The parameters of a login deep link (`user`, and optionally `returnUrl` and `remember`), with the
 * root URL of the content it was opened from.
 */
class LoginParams(val params: Map<String, String?>, val root: KgoUrl?) {
    val user: String? get() = params["user"]

    /** Where the app goes after the login: the link's `returnUrl`, else the page it was opened from. */
    val returnUrl: String? get() = params["returnUrl"] ?: (root as? url.KgoUrl)?.getRequestPath()

    val remember: Boolean get() = params["remember"] == "1" || params["remember"] == "true"

    /** A user name, and a return URL that is a page of the site. */
    fun isValid(): Boolean = user?.matches(UrlPatterns.USER_NAME) == true &&
        params["returnUrl"].let { it == null || it.matches(UrlPatterns.SITE_PATH) }

    companion object Factory {
        @JvmStatic
        fun create(params: Map<String, String?>, root: KgoUrl?): LoginParams = LoginParams(params, root)
    }
}

/**
 * Completes logins: sends the site's login request ([LoginUrl], which the API sequencer fetches) for
 * a valid deep link from a login in the browser, or for a saved login.
 */
open class LoginParamsHandler(
    private val scope: CoroutineScope,
    private val loginUrls: MutableSharedFlow<LoginUrl>,
    private val loginTokenHandler: LoginTokenHandler
) {
    /** Sends the login of [params]; a link with invalid parameters is rejected and sends nothing. */
    open fun validateAppSchemeLoginDeepLinkParams(params: LoginParams): Boolean {
        if (!params.isValid()) {
            Timber.w("Login link rejected: %s", params.params)
            return false
        }
        sendLogin(loginPath(params.user!!, params.returnUrl, params.remember, null))
        return true
    }

    /** The login request of the login saved on this device, or null when none is saved. */
    fun savedLogin(): String? =
        loginTokenHandler.savedLogin()?.let { (user, credentials) -> loginPath(user, null, false, credentials) }

    fun sendLogin(path: String) {
        scope.launch { loginUrls.emit(LoginUrl(path)) }
    }

    private fun loginPath(user: String, returnUrl: String?, remember: Boolean, credentials: String?): String =
        "/login?user=" + encode(user) + (if (remember) "&remember=1" else "") +
            (returnUrl?.let { "&returnUrl=" + encode(it) } ?: "") + (credentials?.let { "&credentials=" + encode(it) } ?: "")

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
