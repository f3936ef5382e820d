package theme

import org.json.JSONObject

/** The site's theme, from the `theme` object of the site's answer. */
class SiteTheme(@JvmField val json: JSONObject?)
