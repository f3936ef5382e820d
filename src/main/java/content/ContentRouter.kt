package content

/** The content router under the name the handler factory gives it. */
typealias ContentRouter = app.content2.MultiPipelineManager
