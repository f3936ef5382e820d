package app.contentbinding

import androidx.lifecycle.ViewModel

/** The row leading back to a parent menu, first in a menu's items when there is one. */
class ParentMenuViewModel : ViewModel()
