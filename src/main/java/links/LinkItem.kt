package links

/** A link the user picked (a user-menu link) that the app opens as content. */
interface LinkItem {
    fun getUrl(): String?
}
