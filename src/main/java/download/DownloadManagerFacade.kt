package download

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import urls.KgoUrlCreator
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Downloads a URL into the app's download cache (`cache/downloads/`), as a file Uri. */
class DownloadManagerFacade(private val context: Context) {
    suspend fun download(url: String): DownloadResult = withContext(Dispatchers.IO) {
        try {
            val connection = URL(onSite(url)).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) {
                    return@withContext DownloadResult.Failure(DownloadException("Download failed (${connection.responseCode})"))
                }
                val name = Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: "download"
                val file = File(File(context.cacheDir, "downloads").apply { mkdirs() }, name)
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                DownloadResult.Success(Uri.fromFile(file), connection.contentType?.substringBefore(';'))
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            DownloadResult.Failure(e)
        }
    }

    /**
     * A URL on the site's host and port goes to the site with the scheme of its base URL setting
     * (a `webcal:` link comes rewritten to https); any other URL stays as it is.
     */
    private fun onSite(url: String): String {
        val site = KgoUrlCreator.getBaseUrl?.invoke()?.let(Uri::parse) ?: return url
        val uri = Uri.parse(url)
        if (uri.host != site.host || uri.port != site.port) return url
        return uri.buildUpon().scheme(site.scheme).build().toString()
    }
}

/** What the end of a download needs: a context to open the file and the strings to tell errors. */
class DownloadResultHandler(@JvmField val context: Context, @JvmField val resourceProvider: resources.ResourceProvider)
