package app.content2

import pipeline.TabPipeline

/** The pipeline of the page selected in the tabbed view. */
data class ActivePipelineState(val pipeline: TabPipeline)

/** Clears a full-screen view shown over the content. */
interface FullScreenViewClearer {
    fun clearFullScreenView(): Boolean
}

/** The content pipeline controller as the content initializer holds it. */
interface Multi2 {
    /** Loads [request] into tab [index], which becomes the active tab when [setActive]. */
    fun loadContent(index: Int, request: ContentHolder, setActive: Boolean)
}
