package requestutil

/** The request helpers under the name the web view model imports. */
typealias ContentRequestUtils = util.ContentRequestUtils
