/*
 * Combines three upstream values into the user-menu toolbar entry, as a four-argument suspend
 * lambda whose invoke builds a fresh instance per combination and runs it at once. invokeSuspend
 * also reads the latest user-menu snapshot and picks the menu resource and title. It returns a
 * ToolbarContent whose action opens the user menu. KgoUrlCreator must be initialised before any
 * run, or the run throws.
 */
package app.content;

import api.UserMenu;
import api.UserMenuSnapshot;
import api.ApiResponse;
import bottomnav.Badge;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import welbemex.tordelor.R;
import theme.Theme;
import theme.ThemeColor;
import theme.ThemeColors;
import toolbar.ToolbarContent;
import url.KgoUrl;
import urls.KgoUrlCreator;
import usermenu.OpenUserMenuAction;
import usermenu.UserMenuPresenter;

/**
 * Builds the user-menu ToolbarContent from the menu response, menu state and badge configuration.
 * It uses menu_user_dark when the theme color is dark, and resolves the icon path into a
 * site URL.
 */
@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$6", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class UserMenuBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public UserMenu userMenuResponse;
    public ApiResponse userMenuState;
    public Badge badgeConfiguration;
    public final ContentInitializer initializer;

    public UserMenuBuilder(ContentInitializer initializer, Continuation<? super UserMenuBuilder> continuation) {
        super(4, (Continuation) continuation);
        this.initializer = initializer;
    }

    @Override
    public final Object invoke(Object response, Object state, Object badges, Object continuation) {
        UserMenuBuilder userMenuBuilder = new UserMenuBuilder(this.initializer, (Continuation) continuation);
        // A value of the wrong type fails here with a ClassCastException before any work is done.
        userMenuBuilder.userMenuResponse = (UserMenu) response;
        userMenuBuilder.userMenuState = (ApiResponse) state;
        userMenuBuilder.badgeConfiguration = (Badge) badges;
        return userMenuBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            UserMenu userMenuResponse = this.userMenuResponse;
            ApiResponse userMenuState = this.userMenuState;
            Badge badgeConfiguration = this.badgeConfiguration;
            ContentInitializer contentInitializer = this.initializer;
            // The snapshot is the repository's current state at call time, not one of the inputs,
            // and it may be null.
            UserMenuSnapshot userMenuSnapshot = (UserMenuSnapshot) contentInitializer.siteRequestRepository.userMenuSnapshot.state.getValue();
            // The response and the badge configuration must be non-null, while the menu state is
            // passed on without a check.
            Intrinsics.checkNotNullParameter(userMenuResponse, "userMenuApiResponse");
            UserMenuPresenter userMenuPresenter = contentInitializer.userMenuPresenter;
            Intrinsics.checkNotNullParameter(userMenuPresenter, "userMenuPresenter");
            Intrinsics.checkNotNullParameter(badgeConfiguration, "badgeConfiguration");
            Theme theme = userMenuSnapshot != null ? userMenuSnapshot.theme : null;
            // The light menu is the default. It stays when the snapshot, its theme or the theme
            // color is null; for example, a null snapshot gives menu_user.
            int menuRes = R.menu.menu_user;
            if (theme != null) {
                ThemeColor themeColor = theme.color;
                if (themeColor == null ? false : ThemeColors.isDark(themeColor)) {
                    menuRes = R.menu.menu_user_dark;
                }
            }
            String title = userMenuResponse.title;
            // A null title falls back to the name, which may itself be null.
            if (title == null) {
                title = userMenuResponse.name;
            }
            // Both function slots must already be set, otherwise the exception below is thrown;
            // its message names KgoUrlCreator.init() as the call that must come first.
            Function0 getBaseUrl = KgoUrlCreator.getBaseUrl;
            if (getBaseUrl != null) {
                Function0 getSitePath = KgoUrlCreator.getBaseUrl;
                if (getSitePath != null) {
                    String iconPath = userMenuResponse.iconPath;
                    KgoUrl siteUrl;
                    // No icon path gives a null icon URL and skips the application-id check, so an
                    // unset id only fails when an icon path is present.
                    if (iconPath == null) {
                        siteUrl = null;
                    } else {
                        Function0 getApplicationId = KgoUrlCreator.getApplicationId;
                        if (getApplicationId == null) {
                            // This throws UninitializedPropertyAccessException, so the throw null
                            // after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                            throw null;
                        }
                        siteUrl = new KgoUrl(iconPath, getBaseUrl, getSitePath, getApplicationId);
                    }
                    String iconUrl = siteUrl != null ? siteUrl.getUrl() : null;
                    ToolbarContent.NavigationAction navigationAction = new ToolbarContent.NavigationAction(menuRes, iconUrl);
                    // The action keeps the menu state, the presenter and the response, so the user
                    // menu can be opened from the toolbar.
                    OpenUserMenuAction load = new OpenUserMenuAction(userMenuState, userMenuPresenter, userMenuResponse);
                    return new ToolbarContent(title, navigationAction, badgeConfiguration, load);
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
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw rethrow(x) to
        // end a code path.
        throw (T) thrown;
    }
}
