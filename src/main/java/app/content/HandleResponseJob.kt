/*
 * Runs the response handler of the given content request runner.
 */
package app.content

class HandleResponseJob(
    private val runner: ContentRequestRunner
) {
    suspend fun run() {
        runner.responseHandler.process()
    }
}
