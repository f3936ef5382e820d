package app.dependencies

import links.LinkItem
import url.KgoLink

/** What the user menu does with a link action: opens the link as content (the container's LinkOpener). */
class LinkActionCallback(private val open: (LinkItem) -> Unit) : (KgoLink) -> Unit {
    override fun invoke(link: KgoLink) = open(link)
}
