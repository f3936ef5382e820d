package urlpath

/** Turns the path of a site-switch URL into the path of the site request. */
object PathConverter {
    /** `/site/<path>` gives `/<path>`; any other path is kept. */
    @JvmStatic
    fun convert(path: String): String = "/" + path.trimStart('/').removePrefix("site").trimStart('/')
}
