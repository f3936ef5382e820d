package app.content

/** An item of content the app shows, by its [id]. */
data class ContentItem(val id: String?)
