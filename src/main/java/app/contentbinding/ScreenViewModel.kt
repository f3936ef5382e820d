package app.contentbinding

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bottomnav.BottomNavigationViewModel
import toolbar.CloseDrawerNavigation
import toolbar.OpenDrawerNavigation
import toolbar.ToolbarNavigationAction
import toolbar.ToolbarViewModel

/** The whole screen: its content (splash or tabs), toolbar, bottom navigation and drawer menu. */
class ScreenViewModel : ViewModel() {
    val content = MutableLiveData<ViewModel>()
    val toolbar = MutableLiveData<ToolbarViewModel>()
    val bottomNavigation = MutableLiveData<BottomNavigationViewModel>()
    val navigationMenu = MutableLiveData<NavigationMenuViewModel>()
}

/**
 * The navigation drawer: whether it is open and whether the user may open it. The toolbar offers
 * to open it while it is closed and to close it while it is open.
 */
class NavigationMenuViewModel : ViewModel() {
    val drawerOpen = MutableLiveData<Boolean?>(false)
    val drawerUnlocked = MutableLiveData(true)

    val navigationAction = MediatorLiveData<ToolbarNavigationAction>().apply {
        addSource(drawerOpen) { open ->
            value = if (open == true) CloseDrawerNavigation { drawerOpen.value = false } else OpenDrawerNavigation { drawerOpen.value = true }
        }
    }
}
