package util

import app.content2.ContentRequest
import app.content2.PipelineState
import pipeline.TabPipeline
import requesthandler.ContentRequestHandler
import timber.log.Timber

object ContentRequestUtils {
    /** The active tab's pipeline, or null. */
    @JvmStatic
    fun findPipeline(state: PipelineState): TabPipeline? = state.pipelines.getOrNull(state.activePipelineIndex)

    /** The active tab's pipeline, as the login watch names it. */
    @JvmStatic
    fun pipelineSelection(state: PipelineState): TabPipeline? = findPipeline(state)

    /** Whether the request's URL has one of [schemes], in any case. */
    @JvmStatic
    fun matchesSchemes(handler: ContentRequestHandler, request: ContentRequest, vararg schemes: String): Boolean {
        val scheme = request.renviTro.scheme() ?: return false
        return schemes.any { it.equals(scheme, ignoreCase = true) }
    }

    /** Logs the request and fails when [handler] cannot handle it. */
    @JvmStatic
    fun validate(handler: ContentRequestHandler, request: ContentRequest) {
        Timber.d("%s handles %s", handler.javaClass.simpleName, request.renviTro)
        check(handler.canHandle(request)) { "${handler.javaClass.simpleName} cannot handle ${request.renviTro}" }
    }
}
