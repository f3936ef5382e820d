package errorhandling

/** The error handler under the name the content pipeline controller imports. */
typealias ContentRequestErrorHandler = content.ContentRequestErrorHandler
