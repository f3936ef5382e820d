package welbemex.tordelor.content.viewmodel

/** The screen's view model as the screen binding reads it. */
typealias ScreenViewModelBinder = app.contentbinding.ScreenViewModelBinder

/** The view model the screen binds into its bottom-navigation container. */
typealias ScreenViewModel = bottomnav.BottomNavigationViewModel
