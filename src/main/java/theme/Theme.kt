package theme

import android.graphics.Color
import org.json.JSONObject

/** The site's theme as the user menu takes it: its [color]. */
class Theme(@JvmField val color: ThemeColor?) {
    companion object {
        /** From the `theme` object of a site's answer; its `color` is a "#RRGGBB" colour. */
        fun from(json: JSONObject?): Theme? = json?.let {
            Theme(it.optString("color").let { color -> runCatching { ThemeColor(Color.parseColor(color)) }.getOrNull() })
        }
    }
}

/** A colour of the site's theme. */
class ThemeColor(@JvmField val argb: Int)
