package app.dependencies

import kotlinx.coroutines.CoroutineScope

/** The app's start on the main thread, as [StartupInitializer] runs it: the container starts its content. */
class StartupJob(
    private val owner: EntryPointDependenciesImpl,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.startContent()
}
