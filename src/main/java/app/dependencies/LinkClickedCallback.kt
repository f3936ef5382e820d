package app.dependencies

import api.MenuLink

/** A tap on a user-menu link: handed on as the menu selection of the app's container. */
class LinkClickedCallback(private val owner: EntryPointDependenciesImpl) : (MenuLink) -> Unit {
    override fun invoke(link: MenuLink) {
        MenuSelectionHandler(owner).invoke(link)
    }
}
