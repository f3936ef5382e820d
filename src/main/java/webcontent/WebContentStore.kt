package webcontent

/** The store of web content; nothing reads it yet. */
class WebContentStore
