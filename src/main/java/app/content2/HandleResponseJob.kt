package app.content2

class HandleResponseJob(
    private val response: ContentRequestRunner
) {
    /**
     * Delegates entirely to the runner's response handler; any exception propagates to the caller.
     */
    suspend fun run() {
        response.responseHandler.process()
    }
}
