package app.dependencies

    class DataClearedJob(
        private val dependencies: EntryPointDependenciesImpl
    ) {
        suspend fun run() {
            // Sends a bare Unit signal on dataCleared; it carries no data.
            dependencies.dataCleared.emit(Unit)
        }
    }
