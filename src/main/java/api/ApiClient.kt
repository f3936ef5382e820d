package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The site's API: requests go through the runner off the main thread; answers are JSON envelopes. */
class ApiClient(private val runner: ApiRequestRunner) {

    suspend fun send(path: String, params: Map<String, List<String>>): ApiRequestRunner.Response? =
        withContext(Dispatchers.IO) { runner.run(path, params) }

    /** Reads an answer `{"errors": [...], "data": {...}}`; fails when [json] is not a JSON object. */
    fun parse(json: String, transform: (Any?) -> Any?): ParsedResponse =
        ParsedResponse(ApiResponse.from(transform(JSONObject(json)) as JSONObject))
}
