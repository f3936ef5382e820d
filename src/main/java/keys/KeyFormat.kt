package keys

/** The key a user's saved login is stored under. */
object KeyFormat {
    @JvmStatic
    fun toKey(userId: String?): String = "login.tokens.$userId"
}
