package app.content

/** The content request being shown; nothing reads it yet. */
class ContentRequestState
