package tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import bottomnav.ContentTabBottomNavigationViewModel
import model.TabItem

/** The tabs the bottom navigation shows, in order, by the URI of each tab's root page. */
class TabsViewModel(contentTabs: ContentTabBottomNavigationViewModel) : ViewModel() {
    @JvmField
    val tabs: LiveData<List<TabItem>> = contentTabs.tabItems
}
