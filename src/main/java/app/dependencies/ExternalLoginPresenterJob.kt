/*
 * Waits for the content flow's first non-null value and returns without using it; invoke lets the
 * job run as a suspend lambda.
 */
package app.dependencies

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

    class ExternalLoginPresenterJob(
        private val dependencies: EntryPointDependenciesImpl
    ) : suspend () -> Unit {
        override suspend fun invoke() = run()

        suspend fun run() {
            dependencies.getContentFlow().filterNotNull().first()
        }
    }
