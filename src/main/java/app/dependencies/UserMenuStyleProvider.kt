package app.dependencies

import style.UserMenuStyle

/** The user menu's style (minimal form; the user-menu work owns this class). */
class UserMenuStyleProvider(private val style: () -> UserMenuStyle) : () -> UserMenuStyle {
    override fun invoke(): UserMenuStyle = style()
}
