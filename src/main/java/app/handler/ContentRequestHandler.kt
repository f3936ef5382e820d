package app.handler

/** The handler interface under the name the page-bridge handlers import. */
typealias ContentRequestHandler = requesthandler.ContentRequestHandler
