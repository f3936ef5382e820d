package bottomnav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.ContentTab
import app.contentbinding.PageListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** A tab of the bottom navigation with its badge. */
class TabEntry(@JvmField val tab: ContentTab, @JvmField val badge: Flow<Badge>)

/** A pick of a tab from the bar, the tab already shown included. */
data class TabSelection(val index: Int)

/**
 * The tabs' selection: [selectedIndex] is the page the tabbed view shows (one holder with
 * [PageListViewModel.selectedIndex]); a pick from the bar writes it and [tabSelection].
 */
class ContentTabBottomNavigationViewModel(pages: PageListViewModel) : ViewModel() {
    @JvmField
    val selectedIndex: MutableLiveData<Int?> = pages.selectedIndex

    val tabSelection = MutableLiveData<TabSelection?>(null)

    /** The tabs the bar shows. */
    val entries = MutableLiveData<List<TabEntry>>(emptyList())

    /** The user picked tab [index] from the bar. */
    fun select(index: Int) {
        tabSelection.value = TabSelection(index)
        selectedIndex.value = index
    }
}

/** One item of the bottom navigation bar. */
class BottomNavigationItem(val index: Int, val title: String, val icon: String, val badge: Flow<Badge>) {
    val disabledState = MutableStateFlow(false)

    /** A disabled item cannot be picked (while a login runs). */
    var disabled: Boolean
        get() = disabledState.value
        set(value) {
            disabledState.value = value
        }
}

/** The bottom navigation bar: its items, and the tab selection they drive. */
class BottomNavigationViewModel(@JvmField val contentTabs: ContentTabBottomNavigationViewModel) : ViewModel() {
    val items = MutableLiveData<List<BottomNavigationItem>>(emptyList())

    fun setEntries(entries: List<TabEntry>) {
        contentTabs.entries.value = entries
        items.value = entries.mapIndexed { index, entry ->
            BottomNavigationItem(index, entry.tab.title, entry.tab.icon, entry.badge)
        }
    }
}
