package app.content2

import androidx.lifecycle.ViewModel

/** The screen's navigation and connectivity state, bound to the connectivity snackbar. */
class NavigationState : ViewModel()
