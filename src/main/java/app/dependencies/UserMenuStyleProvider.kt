/*
 * Builds a UserMenuStyle from color and dimension resources, reading them again on every call, so
 * each caller gets values from the Resources it was given.
 */
package app.dependencies

import android.content.res.Resources
import style.Spacing
import style.UserMenuStyle
import welbemex.tordelor.R

/** The user menu popup's style, from the app's resources (res/values/toolbar.xml). */
class UserMenuStyleProvider(private val resources: Resources) : () -> UserMenuStyle {
    override fun invoke(): UserMenuStyle {
        // A null theme means colors are resolved without any theme.
        fun color(id: Int) = resources.getColor(id, null)
        fun size(id: Int) = resources.getDimensionPixelSize(id)
        // The link and icon-link spacings share this one height and differ only in their indents.
        val linkHeight = size(R.dimen.user_menu_link_height)
        // Text sizes use getDimension and keep fractional pixels; the spacings use
        // getDimensionPixelSize, which gives whole pixels.
        return UserMenuStyle(
            color(R.color.user_menu_background),
            color(R.color.user_menu_link_background),
            color(R.color.user_menu_title_text),
            color(R.color.user_menu_title_pressed_text),
            color(R.color.user_menu_subtitle_text),
            color(R.color.user_menu_heading_text),
            resources.getDimension(R.dimen.user_menu_title_text_size),
            resources.getDimension(R.dimen.user_menu_subtitle_text_size),
            Spacing(linkHeight, size(R.dimen.user_menu_indent)),
            Spacing(linkHeight, size(R.dimen.user_menu_icon_indent)),
            Spacing(size(R.dimen.user_menu_heading_height), size(R.dimen.user_menu_indent))
        )
    }
}
