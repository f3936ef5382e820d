package util

import android.view.View
import app.content.ContentRequest
import app.content.PipelineState
import pipeline.TabPipeline
import requesthandler.ContentRequestHandler
import style.Spacing
import timber.log.Timber
import url.KgoUrl

object ContentRequestUtils {
    /** The active tab's pipeline, or null. */
    @JvmStatic
    fun findPipeline(state: PipelineState): TabPipeline? = state.pipelines.getOrNull(state.activePipelineIndex)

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
        check(handler.canHandleContentRequest(request)) { "${handler.javaClass.simpleName} cannot handle ${request.renviTro}" }
    }

    /** [s], or null when it is null or blank. */
    @JvmStatic
    fun nullIfBlank(s: String?): String? = s?.takeIf { it.isNotBlank() }

    /** Gives [view] the spacing's minimum height and indents it (its start padding) by the spacing's indent. */
    @JvmStatic
    fun applySpacing(view: View, spacing: Spacing) {
        view.minimumHeight = spacing.height
        view.setPaddingRelative(spacing.indent, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    /** A login deep link's parameters, each parameter's first value. */
    @JvmStatic
    fun fromRenviTro(url: KgoUrl): Map<String, String?> =
        url.queryParameters().mapValues { it.value.firstOrNull() }
}
