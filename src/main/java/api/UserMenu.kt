package api

import org.json.JSONObject

/** The signed-in user's menu. */
data class UserMenu(
    val title: String?,
    val name: String?,
    val iconPath: String?,
    val sections: List<MenuSection>,
    val closeTitle: String?
) {
    companion object {
        fun from(data: ResponseData): UserMenu = with(data.json) {
            UserMenu(optNullableString("title"), optNullableString("name"), optNullableString("iconPath"),
                list(this, "sections") { MenuSection.from(it) }, optNullableString("closeTitle"))
        }
    }
}

data class MenuSection(val heading: String?, val links: List<MenuLink>) {
    companion object {
        fun from(json: JSONObject) = MenuSection(json.optNullableString("heading"), list(json, "links") { MenuLink.from(it) })
    }
}

data class MenuLink(val title: String?, val subtitle: String?, val icon: String?, val iconDescription: String?, val url: String?) {
    companion object {
        fun from(json: JSONObject) = with(json) {
            MenuLink(optNullableString("title"), optNullableString("subtitle"), optNullableString("icon"),
                optNullableString("iconDescription"), optNullableString("url"))
        }
    }
}

private fun <T> list(json: JSONObject, name: String, item: (JSONObject) -> T): List<T> =
    json.optJSONArray(name)?.let { array -> (0 until array.length()).map { item(array.getJSONObject(it)) } }.orEmpty()
