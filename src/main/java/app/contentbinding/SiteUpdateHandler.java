/*
 * Observer callback that takes a new SiteStatus and republishes the combined list. It reads the
 * theme, pages and content status from their current values in the shared state.
 */
package app.contentbinding;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pagestate.SiteStatus;

public final class SiteUpdateHandler extends Lambda implements Function1 {
    public final MediatorLiveData<List<ViewModel>> result;
    public final InternalBrowserControlState state;

    public SiteUpdateHandler(MediatorLiveData<List<ViewModel>> mediatorLiveData, InternalBrowserControlState internalBrowserControlState) {
        super(1);
        this.result = mediatorLiveData;
        this.state = internalBrowserControlState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the second combine argument comes from the callback. The sibling handlers use the
        // same argument order, each supplying a different position.
        this.result.setValue(InternalBrowserControlState.combine(this.state, this.state.siteTheme.getValue(), (SiteStatus) obj, this.state.pages.getValue(), this.state.contentStatus.getValue()));
        return Unit.INSTANCE;
    }
}
