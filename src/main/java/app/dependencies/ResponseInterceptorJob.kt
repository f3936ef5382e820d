package app.dependencies

import app.interceptor.ResponseInterceptor

    class ResponseInterceptorJob(
        private val dependencies: EntryPointDependenciesImpl,
        private val interceptor: ResponseInterceptor
    ) {
        suspend fun run() {
            // Sends the interceptor itself to responseInterceptors. run() finishes when emit returns.
            dependencies.responseInterceptors.emit(interceptor)
        }
    }
