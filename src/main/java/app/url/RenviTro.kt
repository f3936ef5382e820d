package app.url

/** A URL under the name the page-state handler imports. */
typealias RenviTro = url.KgoUrl
