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

public final class MenuLoadAction extends Lambda implements Function0 {

    public final ApiResponse response;
    public final UserMenuPresenter viewModel;
    public final UserMenu userMenuApiResponse;

    public MenuLoadAction(ApiResponse apiResponse, UserMenuPresenter userMenuPresenter, UserMenu userMenu) {
        super(0);
        this.response = apiResponse;
        this.viewModel = userMenuPresenter;
        this.userMenuApiResponse = userMenu;
    }

    @Override
    public final Object invoke() {
        ResponseData responseData;
        ApiResponse apiResponse = this.response;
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
        UserMenuPresenter userMenuPresenter = this.viewModel;
        PresentUserMenuAction presentUserMenuAction = new PresentUserMenuAction(userMenuPresenter, responseData, this.userMenuApiResponse, null);
        BuildersKt.launch(userMenuPresenter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, presentUserMenuAction);
        return Unit.INSTANCE;
    }
}
