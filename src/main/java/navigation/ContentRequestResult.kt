package navigation

/** A handler's result under the name the web view model imports. */
typealias ContentRequestResult = result.ContentRequestResult
