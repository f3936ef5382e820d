package api

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.TreeMap

/** Sends the app's API requests over HTTP to the site's base URL. */
class ApiRequestRunner(private val baseUrl: () -> String) {

    /** An HTTP answer; header names keep their spelling and are looked up in any case. */
    class Response(val headers: Map<String, List<String>>?, val body: String?)

    /** GETs [path] (relative to the base URL, or absolute) with [params] as repeated query keys. */
    fun run(path: String, params: Map<String, List<String>>): Response {
        val query = params.flatMap { (key, values) -> values.map { "${encode(key)}=${encode(it)}" } }.joinToString("&")
        val target = if (path.contains("://")) path else baseUrl().trimEnd('/') + "/" + path.trimStart('/')
        val separator = if (target.contains('?')) "&" else "?"
        val connection = URL(if (query.isEmpty()) target else target + separator + query).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() }
            val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
            connection.headerFields.forEach { (name, values) -> if (name != null) headers[name] = values }
            return Response(headers, body)
        } finally {
            connection.disconnect()
        }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private companion object {
        const val TIMEOUT_MS = 15_000
    }
}
