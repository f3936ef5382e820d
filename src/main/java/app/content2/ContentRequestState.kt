package app.content2

/** The content request being shown; nothing reads it yet. */
class ContentRequestState
