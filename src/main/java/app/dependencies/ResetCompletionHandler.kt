package app.dependencies

import kotlinx.coroutines.launch

/** What ends a reset of the app's data: the signal that the app's data is cleared. */
class ResetCompletionHandler(private val owner: EntryPointDependenciesImpl) : Runnable {
    override fun run() {
        owner.coroutineScope.launch { DataClearedJob(owner).run() }
    }
}
