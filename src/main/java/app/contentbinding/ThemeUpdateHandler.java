/*
 * Observer callback for theme changes. It recomputes the combined list from the new SiteTheme and
 * the current site status, pages and content status, then publishes it.
 */
package app.contentbinding;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import theme.SiteTheme;

public final class ThemeUpdateHandler extends Lambda implements Function1 {
    public final MediatorLiveData<List<ViewModel>> result;
    public final InternalBrowserControlState state;

    public ThemeUpdateHandler(MediatorLiveData<List<ViewModel>> mediatorLiveData, InternalBrowserControlState internalBrowserControlState) {
        super(1);
        this.result = mediatorLiveData;
        this.state = internalBrowserControlState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the theme comes from the callback. Until the other sources emit, their current
        // values are null and are passed to combine unchanged.
        this.result.setValue(InternalBrowserControlState.combine(this.state, (SiteTheme) obj, this.state.siteStatus.getValue(), this.state.pages.getValue(), this.state.contentStatus.getValue()));
        return Unit.INSTANCE;
    }
}
