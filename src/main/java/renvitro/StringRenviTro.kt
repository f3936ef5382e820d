package renvitro

import url.KgoUrl

/** A URL made from a string, as the internal login handler builds the resolved login URL. */
class StringRenviTro(
    url: String,
    appUrl: () -> String,
    baseUrl: () -> String,
    applicationId: () -> String
) : KgoUrl(url, appUrl, baseUrl, applicationId)
