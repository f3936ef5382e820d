package app.worker

import androidx.work.CoroutineWorker

suspend fun startWorkCoroutine(worker: CoroutineWorker) {
    // Any Throwable from doWork completes the future exceptionally rather than escaping this
    // function.
    try {
        worker.future.set(worker.doWork())
    } catch (throwable: Throwable) {
        worker.future.setException(throwable)
    }
}
