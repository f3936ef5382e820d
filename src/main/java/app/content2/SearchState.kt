package app.content2

/** The search state of the screen; nothing reads it yet. */
class SearchState
