package app.content

import pipeline.PipelineRenderer
import pipeline.StackContent

/** What shows a tab's stack, and the content it shows, as a pipeline factory builds them. */
class RendererPair(@JvmField val renderer: PipelineRenderer, @JvmField val content: StackContent)
