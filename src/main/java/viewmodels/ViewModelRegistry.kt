package viewmodels

import toolbar.ToolbarViewModel

/** The app's shared view models: the toolbar's, made on first use. */
class ViewModelRegistry(@JvmField val toolbarViewModel: Lazy<ToolbarViewModel>)
