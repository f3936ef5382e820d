package pipeline

import app.content.ContentHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import stack.ContentStack

/** Shows one entry at a time for a tab: the top of its [stack], or content kept off the stack. */
class PipelineRenderer(@JvmField val stack: ContentStack) {
    @JvmField
    val shown = MutableStateFlow<ContentHolder?>(null)

    fun show(entry: ContentHolder?) {
        if (entry != null) shown.value = entry
    }
}

/** What a tab's pipeline shows, one entry after another, for the content pipeline controller. */
class StackContent(renderer: PipelineRenderer) {
    @JvmField
    val content: Flow<ContentHolder> = renderer.shown.filterNotNull()
}
