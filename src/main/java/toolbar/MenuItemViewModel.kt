package toolbar

import bottomnav.Badge

/** One toolbar action item. */
data class MenuItemViewModel(
    @JvmField val title: CharSequence,
    @JvmField val display: Display,
    @JvmField val icon: Icon,
    @JvmField val badge: Badge,
    @JvmField val onClick: () -> Unit
) {
    /** Shown as an action always, if there is room, or never (in the overflow). */
    enum class Display { ALWAYS, IF_ROOM, NEVER }

    /** A remote icon by [url], else the drawable [resId]. */
    data class Icon(@JvmField val url: String?, @JvmField val resId: Int)
}
