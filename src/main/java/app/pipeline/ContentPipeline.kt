package app.pipeline

/** A tab's pipeline under the name the web request coroutine gives it. */
typealias ContentPipeline = pipeline.TabPipeline
