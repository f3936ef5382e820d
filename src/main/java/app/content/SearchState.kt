package app.content

/** The search state of the screen; nothing reads it yet. */
class SearchState
