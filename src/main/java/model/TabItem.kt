package model

/** A tab by the URI of its root page. */
class TabItem(@JvmField val uri: String)
