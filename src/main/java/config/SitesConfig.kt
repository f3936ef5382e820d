package config

import org.json.JSONObject

/** The sites the app can switch to, as the site's hello answer lists them (`data.sites`). */
class SitesConfig(val sites: List<Site>?) {
    class Site(val key: String?, val siteId: String?)

    companion object {
        /** The sites of a hello answer's JSON; none when it lists none. */
        @JvmStatic
        fun from(json: String?): SitesConfig {
            val array = json?.let { JSONObject(it).optJSONObject("data")?.optJSONArray("sites") } ?: return SitesConfig(null)
            return SitesConfig((0 until array.length()).map { array.getJSONObject(it) }.map {
                Site(it.optString("key").ifEmpty { null }, it.optString("siteId").ifEmpty { null })
            })
        }
    }
}
