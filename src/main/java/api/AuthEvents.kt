package api

import org.json.JSONObject

/** A login or logout that the site reported; [redirectUrl] is where the app goes next. */
class AuthEvent(
    @JvmField val type: Type,
    @JvmField val redirectUrl: String?,
    @JvmField val label: String?
) {
    /** Login must stay first: the analytics event is picked by the order. */
    enum class Type { LOGIN, LOGOUT }

    companion object {
        /** The `auth` part of a login or logout answer: `{"type": "login"|"logout", "redirectUrl", "label"}`. */
        fun from(json: JSONObject) = AuthEvent(
            Type.valueOf(json.getString("type").uppercase()), json.optNullableString("redirectUrl"), json.optNullableString("label")
        )
    }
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

    companion object {
        /**
         * The `session` part of a login or logout answer: its type, the user, the return URL,
         * whether to remember the login and with what credentials, and whether to reset biometrics.
         */
        fun from(json: JSONObject) = SessionEvent(
            Type.valueOf(json.getString("type").uppercase()), json.optNullableString("userId"),
            json.optNullableString("returnUrl"), json.optBoolean("remember"), json.optNullableString("credentials"),
            json.optBoolean("invalidateBiometrics")
        )
    }
}
