package api

/** A login or logout that the site reported; [redirectUrl] is where the app goes next. */
class AuthEvent(
    @JvmField val type: Type,
    @JvmField val redirectUrl: String?,
    @JvmField val label: String?
) {
    /** Login must stay first: the analytics event is picked by the order. */
    enum class Type { LOGIN, LOGOUT }
}

/** A change of the signed-in user, with what to keep of the login. */
class SessionEvent(
    @JvmField val type: Type,
    @JvmField val userId: String?,
    @JvmField val returnUrl: String?,
    @JvmField val remember: Boolean,
    @JvmField val credentials: String?,
    @JvmField val invalidateBiometrics: Boolean
) {
    enum class Type { LOGIN, LOGOUT }
}
