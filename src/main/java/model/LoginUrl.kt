package model

/** A login URL to fetch; its string form is the request path. */
class LoginUrl(private val path: String) {
    override fun toString(): String = path
}
