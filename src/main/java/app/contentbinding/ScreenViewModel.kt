package app.contentbinding

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.dependencies.BottomNavigationMapping
import app.dependencies.NavigationMenuMapping
import app.navigation.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import bottomnav.BottomNavigationViewModel
import toolbar.CloseDrawerNavigation
import toolbar.OpenDrawerNavigation
import toolbar.ToolbarNavigationAction
import toolbar.ToolbarViewModel

/**
 * The whole screen: its content (splash or tabs), toolbar, bottom navigation and drawer menu, and
 * these parts as flows, as the screen binding follows them.
 */
class ScreenViewModel : ViewModel() {
    val content = MutableLiveData<ViewModel>()
    val toolbar = MutableLiveData<ToolbarViewModel>()
    val bottomNavigation = MutableLiveData<BottomNavigationViewModel>()
    val navigationMenu = MutableLiveData<NavigationMenuViewModel>()

    /** The navigation parts, once the screen has both. */
    private val screenState: Flow<ScreenState?> = combine(bottomNavigation.asFlow(), navigationMenu.asFlow(), ::ScreenState)

    /** The content: the splash, the tabs or a page. */
    val screenViewModelFlow: Flow<ViewModel?> = content.asFlow()
    val navigationViewModelFlow: Flow<NavigationMenuViewModel?> = NavigationMenuMapping(screenState).distinctUntilChanged()
    val bottomNavigationFlow: Flow<BottomNavigationViewModel?> = BottomNavigationMapping(screenState).distinctUntilChanged()
    val toolbarFlow: Flow<ToolbarViewModel?> = toolbar.asFlow()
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
