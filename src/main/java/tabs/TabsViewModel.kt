package tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.TabItem

/** The app's tabs, in tab bar order. */
class TabsViewModel : ViewModel() {
    @JvmField
    val tabs = MutableLiveData<List<TabItem>>()
}
