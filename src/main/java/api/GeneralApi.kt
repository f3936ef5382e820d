package api

/** The site's general API. */
object GeneralApi {
    /** One of its answers, as the content repository keeps the latest ([ApiResponse] is one). */
    interface Response
}
