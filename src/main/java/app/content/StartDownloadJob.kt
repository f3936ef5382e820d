/*
 * Downloads a URL while a progress snackbar is shown, then opens the downloaded file in another
 * app or reports the failure. The snackbar is created on the main dispatcher before the download
 * starts and is dismissed once the download call returns. A file Uri is copied into a "shared"
 * folder under the app's files directory and exposed as a FileProvider content Uri; other Uris are
 * used as they are. Failures show a toast only when the error is a DownloadException with a
 * message.
 */
package app.content

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import util.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import welbemex.tordelor.R
import appinfo.AppInfo
import snackbar.SnackbarConfig
import download.DownloadException
import download.DownloadResult
import timber.log.Timber
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Every service the job uses, such as the snackbar helper, download facade and result handler, is
 * reached through the launcher.
 */
class StartDownloadJob(
    private val downloader: DownloadLauncher,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    /** The form the download launcher launches. */
    constructor(downloader: DownloadLauncher, url: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(downloader, url)

    /**
     * This lets the job be passed as a suspend block, for example to launch; the scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Show a progress snackbar while the file downloads
        val progressSnackbarHandle = withContext(Dispatchers.Main) {
            // The returned handle is kept so the same snackbar can be dismissed after the
            // download.
            downloader.snackbarHelper.show(
                SnackbarConfig(
                    message = downloader.applicationContext.getString(R.string.downloading_progress_message),
                    showProgressBar = true,
                )
            )
        }

        // Download the file
        val downloadResult = downloader.downloadManagerFacade.download(url)

        // Dismiss the progress snackbar
        progressSnackbarHandle.dismiss()

        // Handle the result
        val handler = downloader.downloadResultHandler
        // Any result type other than Success or Failure does nothing.
        if (downloadResult is DownloadResult.Success) {
            val downloadUri = downloadResult.uri
            val context = handler.context
            // Stays null if the download gave no Uri, or gave a file Uri without a path; the
            // intent then carries only the MIME type.
            var contentUri: Uri? = null
            if (downloadUri != null) {
                // File Uris are mapped into the shared folder and exposed through the FileProvider
                if (downloadUri.scheme == "file") {
                    val path = downloadUri.path
                    if (path != null) {
                        val file = File(path)
                        // For example, /downloads/report.pdf is copied to
                        // <filesDir>/shared/report.pdf.
                        val sharedDir = File(context.filesDir, "shared")
                        if (!sharedDir.exists()) {
                            sharedDir.mkdirs()
                        }
                        val sharedFile = File(sharedDir, file.name)
                        // A file of the same name from an earlier download is replaced.
                        file.copyTo(sharedFile, overwrite = true)
                        Timber.d("New file ok ${sharedFile.absolutePath}")
                        // FileProvider throws IllegalArgumentException if no provider with this
                        // authority has the shared folder in its configured paths.
                        contentUri = FileProvider.getUriForFile(
                            context,
                            AppInfo.applicationId() + ".FileAuthority",
                            sharedFile
                        )
                    } else {
                        Timber.d("No path in Uri $downloadUri")
                    }
                    Timber.d("Converted download Uri $downloadUri to content Uri: $contentUri")
                } else {
                    Timber.d("Not converting download Uri $downloadUri to content Uri")
                    // Uris of other schemes, such as content Uris, go to the intent unchanged.
                    contentUri = downloadUri
                }
            }
            Timber.d("Attempting to open downloaded file: $contentUri")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(contentUri, downloadResult.mimeType)
            // NEW_TASK allows starting an activity from a context that may not be an Activity; the
            // read grant lets the viewing app open the content Uri.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Unable to open file")
                // This case is reached when no installed app handles this MIME type and Uri.
                ToastHelper.show(handler.resourceProvider.getString(R.string.error_no_app_to_handle_file_type))
            }
        } else if (downloadResult is DownloadResult.Failure) {
            val error = downloadResult.error
            Timber.e(error, "Download error")
            // Other errors are only logged.
            if (error is DownloadException) {
                val message = error.message
                if (message != null) {
                    ToastHelper.show(message)
                }
            }
        }
    }
}
