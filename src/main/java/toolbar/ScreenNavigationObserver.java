/*
 * Mediator observer for the screen's own navigationState. Each time that state changes, it reads
 * the menu's current action, treating null as NONE, and publishes one of the two to the mediator.
 */
package toolbar;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenNavigationObserver extends Lambda<Unit> implements Function1<ToolbarNavigationAction, Unit> {
    public final ToolbarViewModel viewModel;
    public final MediatorLiveData<ToolbarNavigationAction> mediator;

    public ScreenNavigationObserver(MediatorLiveData mediatorLiveData, ToolbarViewModel toolbarViewModel) {
        super(1);
        this.viewModel = toolbarViewModel;
        this.mediator = mediatorLiveData;
    }

    @Override
    public final Unit invoke(ToolbarNavigationAction screenAction) {
        // Only the screen side triggers this observer; changes on the menu side are handled by
        // MenuNavigationObserver.
        ToolbarNavigationAction menuAction = this.viewModel.navigationMenuAction.getValue();
        if (menuAction == null) {
            menuAction = NoNavigation.NONE;
        }
        // Example: menu OpenDrawerNavigation with screen BackNavigation gives BackNavigation. Menu
        // CloseNavigation with any screen action gives CloseNavigation. Menu NONE gives the screen
        // action, which may be null.
        NoNavigation none = NoNavigation.NONE;
        // The menu action wins, unless it only opens the drawer and the screen sets its own action.
        ToolbarNavigationAction merged = !Intrinsics.areEqual(menuAction, none)
                && (!(menuAction instanceof OpenDrawerNavigation) || screenAction == null || Intrinsics.areEqual(screenAction, none))
                ? menuAction : screenAction;
        this.mediator.setValue(merged);
        return Unit.INSTANCE;
    }
}
