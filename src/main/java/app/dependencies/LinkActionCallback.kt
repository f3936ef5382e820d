package app.dependencies

import url.KgoLink

/** What a user-menu link's action does (minimal form; the user-menu work owns this class). */
class LinkActionCallback(private val onAction: (KgoLink) -> Unit) : (KgoLink) -> Unit {
    override fun invoke(link: KgoLink) = onAction(link)
}
