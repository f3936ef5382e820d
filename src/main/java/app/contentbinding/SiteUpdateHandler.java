package app.contentbinding;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pagestate.SiteStatus;

/**
 * Rebuilds the combined list when the site status changes. It uses the new status together with
 * the current theme, pages and content status. Any source that is not yet set is passed as null.
 */
public final class SiteUpdateHandler extends Lambda implements Function1 {
    public final MediatorLiveData<List<ViewModel>> $result;
    public final InternalBrowserControlState $viewModel;

    public SiteUpdateHandler(MediatorLiveData<List<ViewModel>> mediatorLiveData, InternalBrowserControlState internalBrowserControlState) {
        super(1);
        this.$result = mediatorLiveData;
        this.$viewModel = internalBrowserControlState;
    }

    @Override
    public final Object invoke(Object obj) {
        this.$result.setValue(InternalBrowserControlState.combine(this.$viewModel, this.$viewModel.siteTheme.getValue(), (SiteStatus) obj, this.$viewModel.pages.getValue(), this.$viewModel.contentStatus.getValue()));
        return Unit.INSTANCE;
    }
}
