package app.dependencies

import app.interceptor.InterceptorRequest

    class InterceptorRegistrationJob(
        private val dependencies: EntryPointDependenciesImpl,
        private val request: InterceptorRequest
    ) {
        suspend fun run() {
            // Sends the request itself to interceptorRequests. run() returns once emit returns.
            dependencies.interceptorRequests.emit(request)
        }
    }
