package session

/** The session with the site: its id and the site URL the app stands on. */
object AppSession {
    @Volatile
    private var id: String? = null

    @Volatile
    var currentUrl: String? = null

    val sessionId: String?
        get() = id

    fun setSessionId(sessionId: String?) {
        id = sessionId
    }
}
