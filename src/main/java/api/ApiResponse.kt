package api

import org.json.JSONObject

/** An answer of the site's API: its [errors] (empty on success) and its [data]. */
sealed class ApiResponse(@JvmField val errors: Collection<ApiError>, @JvmField val data: ResponseData?) {

    class Success(data: ResponseData?) : ApiResponse(emptyList(), data)

    /** A failed request; [error] is the first of its errors (code 9: the request needs a location). */
    class Error(val error: ApiError, errors: Collection<ApiError>) : ApiResponse(errors, null)

    data class ApiError(val code: Int, val message: String?)

    companion object {
        fun from(json: JSONObject): ApiResponse {
            val array = json.optJSONArray("errors")
            val errors = (0 until (array?.length() ?: 0)).map { index ->
                val error = array!!.getJSONObject(index)
                ApiError(error.optInt("code"), error.optString("message").takeIf { error.has("message") })
            }
            return if (errors.isNotEmpty()) Error(errors.first(), errors) else Success(json.optJSONObject("data")?.let(::ResponseData))
        }
    }
}

/** The `data` object of an answer. */
class ResponseData(val json: JSONObject)

class ParsedResponse(val response: ApiResponse)
