package navigation

/** The state of the navigation bar, as the handler factory holds it. */
class NavigationBarState
