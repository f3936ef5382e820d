package bottomnav

import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import welbemex.tordelor.R
import welbemex.tordelor.content.viewbinding.ItemSelectionsCoroutine
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.content.viewbinding.collectLiveData
import welbemex.tordelor.databinding.BottomNavigationViewModelBinding

/**
 * Shows the tabs in the bottom navigation bar (as many as the bar holds) with their badges, checks
 * the selected one, and hands a tap on a tab to the tab selection.
 */
class BottomNavigationViewModelBinder : ViewModelBinder<BottomNavigationViewModelBinding, BottomNavigationViewModel> {
    override fun bind(scope: CoroutineScope, binding: BottomNavigationViewModelBinding, viewModel: BottomNavigationViewModel) {
        val bar = binding.navigationBar
        scope.launch {
            viewModel.items.asFlow().collectLatest { items ->
                bar.menu.clear()
                val shown = items.take(bar.maxItemCount)
                shown.forEach { bar.menu.add(Menu.NONE, it.index, it.index, it.title).setIcon(R.drawable.tab_icon) }
                viewModel.contentTabs.selectedIndex.value?.let { bar.menu.findItem(it)?.isChecked = true }
                coroutineScope {
                    shown.forEach { item ->
                        launch { item.disabledState.collect { bar.menu.findItem(item.index)?.isEnabled = !it } }
                        launch {
                            item.badge.collect { badge ->
                                if (badge is Badge.Count) bar.getOrCreateBadge(item.index).number = badge.count else bar.removeBadge(item.index)
                            }
                        }
                    }
                }
            }
        }
        viewModel.contentTabs.selectedIndex.collectLiveData(scope) { index ->
            if (index != null) bar.menu.findItem(index)?.isChecked = true
        }
        scope.launch {
            callbackFlow<MenuItem>(ItemSelectionsCoroutine(bar)).collect { viewModel.contentTabs.select(it.itemId) }
        }
    }
}
