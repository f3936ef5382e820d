package app.dependencies

import links.LinkItem

/** What the user menu does with a link action: opens the link as content (the container's LinkOpener). */
class LinkActionCallback(private val open: (LinkItem) -> Unit) : (LinkItem) -> Unit {
    override fun invoke(link: LinkItem) = open(link)
}
