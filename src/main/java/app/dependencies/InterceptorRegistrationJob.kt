package app.dependencies

import app.interceptor.InterceptorRequest

    class InterceptorRegistrationJob(
        private val dependencies: EntryPointDependenciesImpl,
        private val request: InterceptorRequest
    ) {
        suspend fun run() {
            // Sends the request itself to contentResults. run() returns once emit returns.
            dependencies.contentResults.emit(request)
        }
    }
