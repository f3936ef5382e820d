package model

/** A tab; [uri] is the name of its content stack. */
class TabItem(@JvmField val uri: String?)
