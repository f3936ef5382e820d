/*
 * Passes the stored error, with null as the second argument, to the owner's content request error
 * handler.
 */
package app.content

class HandleErrorJob(
    private val owner: ContentPipelineController,
    private val error: Throwable,
) {
    suspend fun run() {
        owner.contentRequestErrorHandler.handle(error, null)
    }
}
