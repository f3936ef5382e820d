package app.webloading

import app.content.ContentHolder
import contentresponse.ContentResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import web.Site
import java.io.IOException

/**
 * Gives the page a tab or the in-app browser shows for [request]: the site's page from [response],
 * or, off the site, the page itself fetched over HTTP (a blocking call). Without an answer from the
 * site, or when the fetch fails, the page has no HTML: it failed to load.
 */
class WebContentLoader(private val request: ContentHolder, private val response: ContentResponse?) {
    operator fun invoke(): Site {
        val url = request.getRoot()?.getFullUrl()
        val html = when {
            response == null -> null
            response.html != null -> response.html
            url != null && url.startsWith("http") -> fetch(url)
            else -> null
        }
        return Site(url, response?.title, html)
    }

    private fun fetch(url: String): String? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body()?.string() else null }
    } catch (e: IOException) {
        null
    }

    private companion object {
        val client = OkHttpClient()
    }
}
