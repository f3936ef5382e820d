package app.navigation

/** What happened to the screen's navigation. */
sealed class NavigationEvent {
    /** The tabs' pages were replaced. */
    object Reset : NavigationEvent()
}
