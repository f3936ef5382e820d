/*
 * Holds toolbar state as LiveData and derives the shown title and the effective navigation action
 * from it. The URL from urlFlow is mapped to its title and combined with urlTitleEnabled into
 * urlTitle. visibleTitle combines the explicit title with whether that URL title is null. The
 * navigation action comes from a MediatorLiveData fed by the screen's navigationState and the
 * menu's navigationMenuAction and merged by the two navigation observers. hasNavigationAction
 * tells whether the merged result is not NONE.
 */
package toolbar;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import welbemex.tordelor.extensions.LiveDataExtensions;

public final class ToolbarViewModel extends ViewModel {
    /**
     * Supplied from outside; MenuNavigationObserver and ScreenNavigationObserver read it, so both
     * sides see the same menu action.
     */
    public final LiveData<ToolbarNavigationAction> navigationMenuAction;
    public final MutableLiveData<Boolean> toolbarVisible;
    public final MutableLiveData<String> title;
    public final LiveData<Boolean> isDark;
    public final MutableLiveData<List<MenuItemViewModel>> menuItems;
    public final MutableLiveData<ToolbarNavigationAction> navigationState;
    public final MutableLiveData<Boolean> urlTitleEnabled;
    public final MediatorLiveData urlTitle;
    public final MediatorLiveData visibleTitle;
    public final MediatorLiveData<ToolbarNavigationAction> navigationActionState;
    public final LiveData<Boolean> hasNavigationAction;
    /** Whether the screen shows its stack's root page. */
    public final MutableLiveData<Boolean> atRoot = new MutableLiveData<>();

    public ToolbarViewModel(Flow isDarkFlow, MediatorLiveData navigationMenuAction, Flow urlFlow) {
        Intrinsics.checkNotNullParameter(navigationMenuAction, "navigationMenuAction");
        this.navigationMenuAction = navigationMenuAction;
        // The toolbar starts hidden until something sets true.
        this.toolbarVisible = new MutableLiveData<>(Boolean.FALSE);
        this.title = new MutableLiveData<>();
        this.isDark = FlowLiveDataConversions.asLiveData(isDarkFlow);
        this.menuItems = new MutableLiveData(EmptyList.INSTANCE);
        // Starting at NONE means the screen side never contributes null until a caller sets it.
        this.navigationState = new MutableLiveData<>(NoNavigation.NONE);
        this.urlTitleEnabled = new MutableLiveData<>(Boolean.TRUE);
        this.urlTitle = LiveDataExtensions.combineLatest(Transformations.map(FlowLiveDataConversions.asLiveData(urlFlow), UrlTitleMapper.INSTANCE), this.urlTitleEnabled);
        this.visibleTitle = LiveDataExtensions.combineLatest(this.title, Transformations.map(this.urlTitle, IsNullStringFilter.INSTANCE));
        MediatorLiveData<ToolbarNavigationAction> mediatorLiveData = new MediatorLiveData<>();
        ScreenNavigationObserver screenObserver = new ScreenNavigationObserver(mediatorLiveData, this);
        // Each observer runs when its own source changes and reads the other side's current value,
        // so the merge is redone from whichever side changed last.
        mediatorLiveData.addSource(this.navigationState, new ObserverWrapper(screenObserver));
        MenuNavigationObserver menuObserver = new MenuNavigationObserver(mediatorLiveData, this);
        mediatorLiveData.addSource(navigationMenuAction, new ObserverWrapper(menuObserver));
        this.navigationActionState = mediatorLiveData;
        // False for NONE or a null merged action, true for any other action.
        this.hasNavigationAction = Transformations.map(this.navigationActionState, IsNotNoneFilter.INSTANCE);
    }

    /** Shows an explicit title. */
    public final void setTitle(String title) {
        // Uses setValue, so this must be called on the main thread as LiveData requires.
        this.title.setValue(title);
    }
}
