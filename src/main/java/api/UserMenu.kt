/*
 * Turns the site's user-menu JSON into objects: UserMenu.from reads the top-level strings and
 * passes each object of the `sections` array to MenuSection.from, which does the same for its
 * `links` through MenuLink.from. Every string field goes through optNullableString, so an absent
 * or JSON-null key reads as null rather than an empty string. UserMenuSnapshot.Holder keeps the
 * latest snapshot in a state flow that starts as null until a first value is set.
 */
package api

import kotlinx.coroutines.flow.MutableStateFlow
import links.LinkItem
import org.json.JSONObject
import theme.Theme

/** The site's state the user menu is built with: its [theme]. */
class UserMenuSnapshot(@JvmField val theme: Theme?) {
    /** The snapshot of the site's latest answer. */
    class Holder {
        @JvmField
        val state = MutableStateFlow<UserMenuSnapshot?>(null)
    }
}

/** The signed-in user's menu; the toolbar's user-menu item shows its title and icon. */
class UserMenu(
    @JvmField val title: String?,
    @JvmField val name: String?,
    @JvmField val iconPath: String?,
    @JvmField val sections: List<MenuSection>,
    @JvmField val closeTitle: String?
) {
    companion object {
        fun from(data: ResponseData): UserMenu = with(data.json) {
            UserMenu(optNullableString("title"), optNullableString("name"), optNullableString("iconPath"),
                list(this, "sections") { MenuSection.from(it) }, optNullableString("closeTitle"))
        }
    }
}

data class MenuSection(@JvmField val heading: String?, @JvmField val links: List<MenuLink>) {
    companion object {
        fun from(json: JSONObject) = MenuSection(json.optNullableString("heading"), list(json, "links") { MenuLink.from(it) })
    }
}

data class MenuLink(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val icon: String?,
    @JvmField val iconDescription: String?,
    @JvmField val url: String?
) : LinkItem {
    override fun getUrl(): String? = url

    companion object {
        fun from(json: JSONObject) = with(json) {
            MenuLink(optNullableString("title"), optNullableString("subtitle"), optNullableString("icon"),
                optNullableString("iconDescription"), optNullableString("url"))
        }
    }
}

/**
 * A missing or JSON-null array gives an empty list, not null; an element that is not a JSON object
 * makes getJSONObject throw JSONException, which fails the whole parse.
 */
private fun <T> list(json: JSONObject, name: String, item: (JSONObject) -> T): List<T> =
    json.optJSONArray(name)?.let { array -> (0 until array.length()).map { item(array.getJSONObject(it)) } }.orEmpty()
