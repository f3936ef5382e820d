package downloads

import androidx.lifecycle.ViewModel
import app.contentbinding.ScreenViewModel

/** The main screen's view model (`activity_module`): the [screen] with its toolbar, tabs and drawer. */
class DownloadViewModel(@JvmField val screen: ScreenViewModel) : ViewModel()
