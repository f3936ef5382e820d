package app.model

/** A page's configuration: what kind of page it is. */
class PageConfig(val record: PageRecord?)

/** The kind of a page. */
open class PageRecord

/** A page that is a tab bar: one item per tab, named by the tab's key. */
class TabBarRecord(val items: List<Item>) : PageRecord() {
    class Item(val name: String)
}

/** A text of a page. */
class TextContent(val text: String?)
