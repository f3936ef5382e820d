/*
 * Observer callback that rebuilds the combined list whenever a new pages list arrives. It reads
 * the theme, site status and content status from the shared state's current values and writes the
 * result into the mediator.
 */
package app.contentbinding;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListFromPagesMapper extends Lambda implements Function1 {
    public final MediatorLiveData<List<ViewModel>> result;
    public final InternalBrowserControlState state;

    public ListFromPagesMapper(MediatorLiveData<List<ViewModel>> mediatorLiveData, InternalBrowserControlState internalBrowserControlState) {
        super(1);
        this.result = mediatorLiveData;
        this.state = internalBrowserControlState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the pages argument is new. The other three inputs may still be null if their
        // sources have not emitted, and combine receives them unchanged.
        this.result.setValue(InternalBrowserControlState.combine(this.state, this.state.siteTheme.getValue(), this.state.siteStatus.getValue(), (List) obj, this.state.contentStatus.getValue()));
        return Unit.INSTANCE;
    }
}
