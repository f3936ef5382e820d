package app.dependencies

import api.MenuLink

/** What a tap on a user-menu link does (minimal form; the user-menu work owns this class). */
class LinkClickedCallback(private val onClick: (MenuLink) -> Unit) : (MenuLink) -> Unit {
    override fun invoke(link: MenuLink) = onClick(link)
}
