package api

import org.json.JSONObject

/** The hello answer: the site's start page with its tab bar; [toString] gives the JSON back. */
class HelloResponse(private val json: String) {
    private val data: JSONObject? = JSONObject(json).optJSONObject("data")

    /** The page's node; a tab bar is a [TabsNode]. */
    val node: Any? = data?.optJSONObject("node")?.let { node -> if (node.optString("type") == "tabs") TabsNode(node) else node }

    val request: RequestInfo? = data?.optJSONObject("request")?.let(::RequestInfo)

    val pageUrl: String? = data?.optNullableString("pageUrl")

    override fun toString(): String = json

    class RequestInfo(json: JSONObject) {
        val requiresLogin: Boolean? = if (json.has("requiresLogin")) json.optBoolean("requiresLogin") else null
        val redirectUrl: String? = json.optNullableString("redirectUrl")
    }
}

/** A tab bar: one [Item] per tab. */
class TabsNode(json: JSONObject) {
    val tabs: List<Item>? = json.optJSONArray("tabs")?.let { array -> (0 until array.length()).map { Item(array.getJSONObject(it)) } }

    class Item(json: JSONObject) {
        val key: String = json.optString("key")
        val id: String? = json.optNullableString("id")
        val title: String? = json.optNullableString("title")
        val url: String? = json.optNullableString("url")
        val icon: String? = json.optNullableString("icon")
    }
}

internal fun JSONObject.optNullableString(name: String): String? = if (isNull(name)) null else optString(name)
