package tordelor.url

import url.KgoUrl
import urls.KgoUrlCreator

/** A URL a plugin hands back to the app, made with the app's URL providers ([KgoUrlCreator]). */
class ResolvedRenviTro(url: String) :
    KgoUrl(url, KgoUrlCreator.getAppUrl!!, KgoUrlCreator.getBaseUrl!!, KgoUrlCreator.getApplicationId!!)
