package app.contentbinding

import androidx.lifecycle.ViewModel

/** The main screen's view model (`activity_module`): the [screen] with its toolbar, tabs and drawer. */
class ModuleViewModel(@JvmField val screen: ScreenViewModel) : ViewModel()
