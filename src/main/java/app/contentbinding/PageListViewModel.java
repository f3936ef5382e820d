/*
 * View model that holds a list of page view models and a selected index, and derives the selected
 * page from both. The mediator listens to the list and to the index. Whichever one changes, its
 * handler reads the other's current value and picks the list element at that index, or null when
 * the index is out of range.
 */
package app.contentbinding;

import java.util.List;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import theme.SiteTheme;

public final class PageListViewModel extends ViewModel {
    public final LiveData siteThemeState;
    public final MutableLiveData<List<ViewModel>> pages;
    public final MutableLiveData<Integer> selectedIndex;
    public final MediatorLiveData<ViewModel> selectedPage;

    public PageListViewModel(Flow<SiteTheme> siteTheme) {
        Intrinsics.checkNotNullParameter(siteTheme, "siteTheme");
        // The theme flow becomes a LiveData that collects the flow while the LiveData has active
        // observers.
        this.siteThemeState = FlowLiveDataConversions.asLiveData(siteTheme);
        this.pages = new MutableLiveData(EmptyList.INSTANCE);
        // Index 0 against the empty starting list gives null as the first selected page once the
        // mediator is observed.
        this.selectedIndex = new MutableLiveData<>(0);
        MediatorLiveData<ViewModel> mediatorLiveData = new MediatorLiveData<>();
        Function1 selectedPageFromList = new SelectedPageFromList(mediatorLiveData, this);
        // The list handler and the index handler both write the same mediator, so the selected
        // page always reflects whichever source changed last.
        mediatorLiveData.addSource(this.pages, new ObserverAdapter(selectedPageFromList));
        Function1 selectedPageFromIndex = new SelectedPageFromIndex(mediatorLiveData, this);
        mediatorLiveData.addSource(this.selectedIndex, new ObserverAdapter(selectedPageFromIndex));
        this.selectedPage = mediatorLiveData;
    }
}
