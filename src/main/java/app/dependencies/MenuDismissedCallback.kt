package app.dependencies

import app.content.ContentRequest

/** What UserMenuLoader does with a request when the menu is dismissed. */
interface MenuDismissedCallback : (ContentRequest) -> Unit
