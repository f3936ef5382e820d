package app.dependencies

    class DataClearedJob(
        private val dependencies: EntryPointDependenciesImpl
    ) {
        suspend fun run() {
            // Sends a bare Unit signal on tabFlow; it carries no data.
            dependencies.tabFlow.emit(Unit)
        }
    }
