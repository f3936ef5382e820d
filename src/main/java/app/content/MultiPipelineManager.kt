package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pipeline.PipelineFactory
import pipeline.TabPipeline
import stack.ContentStack

/**
 * The content router: one pipeline per tab (at most [maxTabs]) and which of them is active. Content
 * requests go to the active tab unless a tab is named.
 */
class MultiPipelineManager @JvmOverloads constructor(
    @JvmField val scope: CoroutineScope,
    @JvmField val pipelineFactory: PipelineFactory,
    /** Runs a request sent to a tab: the container offers it to that tab's handler chain. */
    private val runAtTab: suspend (TabPipeline, ContentRequest) -> Unit,
    @JvmField val maxTabs: Int = MAX_TABS
) {
    private val mutableState = MutableStateFlow(PipelineState(emptyList(), 0))

    /** The tabs' pipelines with the active one's index. */
    val pipelineStateFlow: StateFlow<PipelineState> = mutableState.asStateFlow()

    /** The active tab's pipeline, or null before the tabs are built. */
    val activePipeline: TabPipeline?
        get() = pipelineStateFlow.value.let { it.pipelines.getOrNull(it.activePipelineIndex) }

    /** The active tab's content stack, or null before the tabs are built. */
    val activeStack: ContentStack?
        get() = activePipeline?.stack

    fun setPipelines(pipelines: List<TabPipeline>, activeIndex: Int) {
        mutableState.value = PipelineState(pipelines, activeIndex)
    }

    /** Makes tab [newIndex] the active one; an index without a pipeline is ignored. */
    fun updateActiveIndex(newIndex: Int) {
        val current = mutableState.value
        if (newIndex in current.pipelines.indices) {
            mutableState.value = PipelineState(current.pipelines, newIndex)
        }
    }

    /** Sends [entry] to the active tab. */
    fun submit(entry: ContentHolder) {
        activePipeline?.controller?.submit(entry)
    }

    /**
     * Sends [request] to tab [index], which becomes the active one when [setActive]. Before the tabs
     * are built (a link that starts the app), it waits for them.
     */
    fun submitAtTab(index: Int, request: ContentRequest, setActive: Boolean) {
        if (mutableState.value.pipelines.isEmpty()) {
            scope.launch { submitAtTab(index, request, setActive, mutableState.first { it.pipelines.isNotEmpty() }) }
            return
        }
        submitAtTab(index, request, setActive, mutableState.value)
    }

    private fun submitAtTab(index: Int, request: ContentRequest, setActive: Boolean, state: PipelineState) {
        val pipeline = state.pipelines.getOrNull(index) ?: return
        if (setActive) updateActiveIndex(index)
        scope.launch { runAtTab(pipeline, request) }
    }

    companion object {
        /** Tabs past this many get no pipeline. */
        const val MAX_TABS = 5

        /** Loads [pipeline]'s page again; [toRoot] first takes the tab back to its root page. */
        @JvmStatic
        fun refresh(pipeline: TabPipeline, toRoot: Boolean) = pipeline.controller.refresh(toRoot)
    }
}
