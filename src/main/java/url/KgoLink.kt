package url

/** A link of the user menu (minimal form; the user-menu work owns this class). */
class KgoLink(val url: String)
