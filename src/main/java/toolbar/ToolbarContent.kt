package toolbar

import bottomnav.Badge
import welbemex.tordelor.R

/**
 * The toolbar's user-menu item as the user-menu builder makes it: the user's name ([title]), the
 * menu resource and remote icon of its [navigationAction], its [badge], and what a tap runs
 * ([onClick], the user menu's OpenUserMenuAction).
 */
class ToolbarContent(
    @JvmField val title: String?,
    @JvmField val navigationAction: NavigationAction,
    @JvmField val badge: Badge,
    @JvmField val onClick: () -> Unit
) {
    /** The item's menu resource ([R.menu.menu_user] or [R.menu.menu_user_dark]) and its remote icon, if any. */
    class NavigationAction(@JvmField val menuRes: Int, @JvmField val iconUrl: String?)

    /** How the item shows: as its icon. */
    enum class NavigationStyle { ICON }

    /** The item as a toolbar action: the menu's icon, which is also the placeholder of a remote icon. */
    fun toMenuItem(): MenuItemViewModel {
        val icon = if (navigationAction.menuRes == R.menu.menu_user_dark) R.drawable.menu_user_dark_legacy else R.drawable.menu_user_legacy
        return MenuItemViewModel(
            title.orEmpty(), MenuItemViewModel.Display.ALWAYS, MenuItemViewModel.Icon(navigationAction.iconUrl, icon),
            badge, onClick
        )
    }
}
