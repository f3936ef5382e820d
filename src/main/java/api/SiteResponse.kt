package api

/** The site part of an answer: where the app stands and what its tabs are. */
class SiteResponse(data: ResponseData) {
    val redirectUrl: String? = data.json.optNullableString("redirectUrl")
    val sessionId: String? = data.json.optNullableString("sessionId")
    val baseUrl: String? = data.json.optNullableString("baseUrl")
    val loginOptions: LoginOptions? = data.json.optJSONObject("loginOptions")?.let {
        LoginOptions(if (it.has("requiresLogin")) it.optBoolean("requiresLogin") else null, it.optBoolean("isLoggedIn"), it.optNullableString("loginUrl"))
    }

    /** The tabs of a tab bar, or a single page. */
    val content: SiteContent = data.json.optJSONObject("node")?.takeIf { it.optString("type") == "tabs" }
        ?.let { SiteContentList(TabsNode(it).tabs.orEmpty()) } ?: SiteContentSingle

    class LoginOptions(val requiresLogin: Boolean?, val isLoggedIn: Boolean, val loginUrl: String?)
}

sealed class SiteContent

class SiteContentList(val items: List<TabsNode.Item>) : SiteContent()

object SiteContentSingle : SiteContent()
