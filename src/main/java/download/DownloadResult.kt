package download

import android.net.Uri

/** How a download ended: the file's [uri] and type, or the error. */
sealed class DownloadResult {
    class Success(val uri: Uri?, val mimeType: String?) : DownloadResult()

    class Failure(val error: Throwable) : DownloadResult()
}

/** A download failure whose message the user sees. */
class DownloadException(message: String) : Exception(message)
