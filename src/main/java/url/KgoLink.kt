package url

import links.LinkItem

/** A link the user menu hands on to be acted on; the same kind of link as [LinkItem]. */
interface KgoLink : LinkItem
