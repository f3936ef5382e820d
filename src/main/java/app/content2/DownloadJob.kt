package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** [StartDownloadJob] under the name the web view's download continuation launches it by. */
class DownloadJob(downloader: DownloadLauncher, url: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    private val job = StartDownloadJob(downloader, url, completion)

    override suspend fun invoke(scope: CoroutineScope) = job.invoke(scope)
}
