package content

/** A cache of content, as the handler factory may be given one. */
class ContentCache

/** A filter of content, as the handler factory may be given one. */
class ContentFilter
