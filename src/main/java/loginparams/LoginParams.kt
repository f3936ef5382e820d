package loginparams

import renvitro.RenviTro

/** The parameters of a login deep link, with the root URL of the content it was opened from. */
class LoginParams(val params: Map<String, String?>, val root: RenviTro?) {
    companion object Factory {
        @JvmStatic
        fun create(params: Map<String, String?>, root: RenviTro?): LoginParams = LoginParams(params, root)
    }
}

/** Takes the login deep links the app receives; the login issue checks their parameters. */
open class LoginParamsHandler {
    open fun validateAppSchemeLoginDeepLinkParams(params: LoginParams) = Unit
}
