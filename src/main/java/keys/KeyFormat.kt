package keys

/** The key a user's saved login is stored under. */
object KeyFormat {
    private const val PREFIX = "login.tokens."

    @JvmStatic
    fun toKey(userId: String?): String = "$PREFIX$userId"

    /** The user a key of [toKey] belongs to. */
    @JvmStatic
    fun fromKey(key: String): String = key.removePrefix(PREFIX)
}
