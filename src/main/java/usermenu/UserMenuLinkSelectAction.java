/*
 * Click handler for one link row: it closes the menu and then reports the link it was built with.
 */
package usermenu;

import api.MenuLink;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserMenuLinkSelectAction extends Lambda implements Function0 {

    public final UserMenuViewModel viewModel;
    public final MenuLink link;

    public UserMenuLinkSelectAction(UserMenuViewModel viewModel, MenuLink menuLink) {
        super(0);
        this.viewModel = viewModel;
        this.link = menuLink;
    }

    @Override
    public final Object invoke() {
        // The order matters: the close action has already been invoked by the time onClickLink
        // receives the link.
        this.viewModel.onClose.invoke();
        this.viewModel.onClickLink.invoke(this.link);
        return Unit.INSTANCE;
    }
}
