package kgo

import url.KgoUrl

/** A URL parsed from a string with the app's URL providers. */
class ParsedKgoUrl(url: String, appUrl: () -> String, baseUrl: () -> String, applicationId: () -> String) :
    KgoUrl(url, appUrl, baseUrl, applicationId)
