/*
 * Mediator observer for the menu's navigation action. A null action counts as NONE. NONE falls
 * back to the screen's current navigationState, and any other menu action is published as it is.
 */
package toolbar;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuNavigationObserver extends Lambda<Unit> implements Function1<ToolbarNavigationAction, Unit> {
    public final MediatorLiveData<ToolbarNavigationAction> mediator;
    public final ToolbarViewModel viewModel;

    public MenuNavigationObserver(MediatorLiveData<ToolbarNavigationAction> mediatorLiveData, ToolbarViewModel toolbarViewModel) {
        super(1);
        this.mediator = mediatorLiveData;
        this.viewModel = toolbarViewModel;
    }

    @Override
    public final Unit invoke(ToolbarNavigationAction action) {
        if (action == null) {
            action = NoNavigation.NONE;
        }
        // Unlike ScreenNavigationObserver, there is no drawer exception here. For example, a menu
        // OpenDrawerNavigation is published even while the screen holds BackNavigation.
        ToolbarNavigationAction merged = Intrinsics.areEqual(action, NoNavigation.NONE) ? this.viewModel.navigationState.getValue() : action;
        this.mediator.setValue(merged);
        return Unit.INSTANCE;
    }
}
