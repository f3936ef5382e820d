package app.dependencies

import kotlinx.coroutines.CoroutineScope

/**
 * The app's start on the main thread, as [StartupInitializer] runs it. Nothing is left to start
 * here: the main screen wires the content once per process (ModuleActivity).
 */
class StartupJob(
    @Suppress("UNUSED_PARAMETER") owner: EntryPointDependenciesImpl,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
