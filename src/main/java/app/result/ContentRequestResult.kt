package app.result

/** A handler's result under the name the page-bridge handlers import. */
typealias ContentRequestResult = result.ContentRequestResult
