package api

import kotlinx.coroutines.CompletableDeferred

/** A request for [path] with its own parameters. */
data class Request(val path: String, val params: Map<String, Iterable<String?>>)

/** The request in flight for [path]; callers for the same path await its [result]. */
data class PendingRequest(val path: String, val result: CompletableDeferred<String?>)
