package pipeline

import app.content.ContentHolder
import app.content.ContentRequest
import app.content.ContentStackManipulation
import url.KgoUrl

/**
 * Takes a tab's content requests: each goes onto the tab's stack as its manipulation says and is
 * shown. The tab starts at its root URL.
 */
class PipelineController(private val renderer: PipelineRenderer, @JvmField val rootUrl: KgoUrl) {
    private val stack = renderer.stack

    init {
        submit(ContentRequest(rootUrl))
    }

    fun submit(entry: ContentHolder) {
        when (entry.getSource()) {
            ContentStackManipulation.None -> Unit
            ContentStackManipulation.Reload -> stack.replaceTop(entry)
            else -> stack.push(entry)
        }
        renderer.show(entry)
    }

    /** Shows the stack's new top after a push or a pop. */
    fun onStackChanged(top: ContentHolder?) = renderer.show(top)

    /** Loads the tab's page again; [toRoot] first takes the tab back to its root page. */
    fun refresh(toRoot: Boolean) {
        if (toRoot) stack.popToRoot()
        when (val top = stack.state.value) {
            is ContentRequest -> submit(top.copy(contentStackManipulation = ContentStackManipulation.Reload))
            else -> renderer.show(top)
        }
    }
}
