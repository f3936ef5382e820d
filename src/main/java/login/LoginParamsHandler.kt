package login

/** The login parameter handler under the name the handler factory gives it. */
typealias LoginParamsHandler = loginparams.LoginParamsHandler
