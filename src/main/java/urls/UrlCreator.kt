package urls

/**
 * [KgoUrlCreator]'s providers under the names the web view model reads them by, in the order a
 * content URL takes them: [getBaseUrl] is the app's URL, [getQueryParameters] the site's base URL
 * that site paths resolve against, [getApplicationId] the application id. All are null until
 * [KgoUrlCreator.init] ran.
 */
object UrlCreator {
    val getBaseUrl: (() -> String)?
        get() = KgoUrlCreator.getAppUrl

    val getQueryParameters: (() -> String)?
        get() = KgoUrlCreator.getBaseUrl

    val getApplicationId: (() -> String)?
        get() = KgoUrlCreator.getApplicationId
}
