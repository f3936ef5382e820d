package url

/** A site URL, such as the user's icon, with the app's URL providers. */
class SiteUrl(url: String, appUrl: () -> String, baseUrl: () -> String, applicationId: () -> String) :
    KgoUrl(url, appUrl, baseUrl, applicationId)
