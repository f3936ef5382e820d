package creator

import urlresult.UrlResult

/** Creates a login URL: from a URL, with a prompt and a cancel callback. */
class UrlCreator(
    private val create: suspend (String, (String) -> Unit, (String) -> Unit) -> UrlResult
) : suspend (String, (String) -> Unit, (String) -> Unit) -> UrlResult {
    override suspend fun invoke(url: String, prompt: (String) -> Unit, cancel: (String) -> Unit): UrlResult =
        create(url, prompt, cancel)
}
