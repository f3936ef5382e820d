package app.navigation

/** The screen's bottom navigation. */
typealias BottomNavigation = bottomnav.BottomNavigationViewModel

/** The screen's drawer menu. */
typealias NavigationMenu = app.contentbinding.NavigationMenuViewModel

/** The screen's navigation parts. */
data class ScreenState(val bottomNavigation: BottomNavigation?, val navigationMenu: NavigationMenu?)
