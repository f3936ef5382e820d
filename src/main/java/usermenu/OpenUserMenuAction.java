/*
 * A no-argument callback that picks the response data for the user menu and passes it, with the
 * menu and the presenter, to a coroutine launched in the presenter's scope. invoke returns right
 * after launching, and PresentUserMenuAction does the waiting and the showing.
 */
package usermenu;

import api.ApiResponse;
import api.ResponseData;
import api.UserMenu;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OpenUserMenuAction extends Lambda implements Function0 {

    public final ApiResponse response;
    public final UserMenuPresenter presenter;
    public final UserMenu userMenu;

    public OpenUserMenuAction(ApiResponse apiResponse, UserMenuPresenter userMenuPresenter, UserMenu userMenu) {
        super(0);
        this.response = apiResponse;
        this.presenter = userMenuPresenter;
        this.userMenu = userMenu;
    }

    @Override
    public final Object invoke() {
        ResponseData responseData;
        ApiResponse apiResponse = this.response;
        // A missing response and a response with any errors both end in null data, so the menu
        // never gets data from a failed response.
        if (apiResponse != null) {
            if (!apiResponse.errors.isEmpty()) {
                apiResponse = null;
            }
            if (apiResponse != null) {
                responseData = apiResponse.data;
            } else {
                responseData = null;
            }
        } else {
            responseData = null;
        }
        // The launch runs in the presenter's coroutineScope, so a cancelled scope stops the menu
        // from being shown.
        BuildersKt.launch(this.presenter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresentUserMenuAction(this.presenter, responseData, this.userMenu, null));
        return Unit.INSTANCE;
    }
}
