/*
 * Pairs a pipeline's first loaded holder with the job loading it.
 */
package app.content

import kotlinx.coroutines.Deferred

internal class FirstLoadTask(
    val holder: ContentHolder,
    val job: Deferred<Unit>
)
