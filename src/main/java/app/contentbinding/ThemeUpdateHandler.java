package app.contentbinding;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import theme.SiteTheme;

/**
 * Rebuilds the combined list when the site theme changes. It uses the new theme together with the
 * current site status, pages and content status. Any source that is not yet set is passed as null.
 */
public final class ThemeUpdateHandler extends Lambda implements Function1 {
    public final MediatorLiveData<List<ViewModel>> $result;
    public final InternalBrowserControlState $viewModel;

    public ThemeUpdateHandler(MediatorLiveData<List<ViewModel>> mediatorLiveData, InternalBrowserControlState internalBrowserControlState) {
        super(1);
        this.$result = mediatorLiveData;
        this.$viewModel = internalBrowserControlState;
    }

    @Override
    public final Object invoke(Object obj) {
        this.$result.setValue(InternalBrowserControlState.combine(this.$viewModel, (SiteTheme) obj, this.$viewModel.siteStatus.getValue(), this.$viewModel.pages.getValue(), this.$viewModel.contentStatus.getValue()));
        return Unit.INSTANCE;
    }
}
