package app.content2;

import api.UserMenuResponse;
import api.UserMenuSnapshot;
import api.UserMenuState;
import badge.BadgeConfiguration;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import welbemex.tordelor.R;
import theme.Theme;
import theme.ThemeColor;
import toolbar.ToolbarContent;
import url.KgoUrl;
import urls.KgoUrlCreator;
import usermenu.MenuLoadAction;
import usermenu.UserMenuPresenter;

/**
 * Builds the user-menu ToolbarContent from the menu response, menu state and badge configuration.
 * It uses menu_user_dark when ba.u0_2.q accepts the theme color, and resolves the icon path into a
 * site URL.
 */
@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$6", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class UserMenuBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public UserMenuResponse userMenuResponse;
    public UserMenuState userMenuState;
    public BadgeConfiguration badgeConfiguration;
    public final ContentInitializer $this_initialize;

    public UserMenuBuilder(ContentInitializer contentInitializer, Continuation<? super UserMenuBuilder> continuation) {
        super(4, (Continuation) continuation);
        this.$this_initialize = contentInitializer;
    }

    // Each call builds a fresh instance, so the three inputs never carry over between invocations.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        UserMenuBuilder userMenuBuilder = new UserMenuBuilder(this.$this_initialize, (Continuation) obj4);
        userMenuBuilder.userMenuResponse = (UserMenuResponse) obj;
        userMenuBuilder.userMenuState = (UserMenuState) obj2;
        userMenuBuilder.badgeConfiguration = (BadgeConfiguration) obj3;
        return userMenuBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            UserMenuResponse userMenuResponse = this.userMenuResponse;
            UserMenuState userMenuState = this.userMenuState;
            BadgeConfiguration badgeConfiguration = this.badgeConfiguration;
            ContentInitializer contentInitializer = this.$this_initialize;
            // The theme comes from whatever snapshot is current when this runs, not from the three
            // inputs.
            UserMenuSnapshot userMenuSnapshot = (UserMenuSnapshot) contentInitializer.siteRequestRepository.userMenuSnapshot.state.getValue();
            Intrinsics.checkNotNullParameter(userMenuResponse, "userMenuApiResponse");
            UserMenuPresenter userMenuPresenter = contentInitializer.userMenuPresenter;
            Intrinsics.checkNotNullParameter(userMenuPresenter, "userMenuPresenter");
            Intrinsics.checkNotNullParameter(badgeConfiguration, "badgeConfiguration");
            Theme theme = userMenuSnapshot != null ? userMenuSnapshot.theme : null;
            int i = R.menu.menu_user;
            // With no snapshot, no theme or no theme color, the plain menu_user stays.
            if (theme != null) {
                ThemeColor themeColor = theme.color;
                if (themeColor == null ? false : ba.u0_2.q(themeColor)) {
                    i = R.menu.menu_user_dark;
                }
            }
            int i2 = i;
            String str = userMenuResponse.title;
            // A null title falls back to the response name. If both are null, the toolbar title is
            // null.
            if (str == null) {
                str = userMenuResponse.name;
            }
            ToolbarContent.NavigationStyle navigationStyle = ToolbarContent.NavigationStyle.ICON;
            Function0 getBaseUrl = KgoUrlCreator.getBaseUrl;
            // Base URL and site path must be set even when there is no icon. Without either, the
            // code ends at the exception below.
            if (getBaseUrl != null) {
                Function0 getSitePath = KgoUrlCreator.getBaseUrl;
                if (getSitePath != null) {
                    String noUrl = null;
                    String iconPath = userMenuResponse.iconPath;
                    KgoUrl siteUrl;
                    if (iconPath == null) {
                        siteUrl = null;
                    } else {
                        // The application id is required only when there is an icon path. Without
                        // it, an uninitialized-property exception is thrown.
                        Function0 getApplicationId = KgoUrlCreator.getApplicationId;
                        if (getApplicationId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                            throw null;
                        }
                        siteUrl = new KgoUrl(iconPath, getBaseUrl, getSitePath, getApplicationId);
                    }
                    // A response with no icon path gives a null icon URL, not an error.
                    String iconUrl = siteUrl != null ? siteUrl.getUrl() : noUrl;
                    ToolbarContent.NavigationAction navigationAction = new ToolbarContent.NavigationAction(i2, iconUrl);
                    MenuLoadAction load = new MenuLoadAction(userMenuState, userMenuPresenter, userMenuResponse);
                    return new ToolbarContent(str, navigationAction, badgeConfiguration, load);
                }
            }
            throw new Exception("KgoUrlCreator.init() must be called before calling create()");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
