/*
 * Copies one link row's display data from a MenuLink at construction, and keeps the style,
 * heading-space flag and click action it is given. When the link has an icon path, it is resolved
 * to a full URL through KgoUrl and the KgoUrlCreator suppliers. The creator must therefore be set
 * up before any link with an icon is built.
 */
package usermenu;

import androidx.lifecycle.ViewModel;

import api.MenuLink;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import style.UserMenuStyle;
import url.KgoUrl;

public final class UserMenuSectionLinkViewModel extends ViewModel {

    public final String title;
    public final String subtitle;
    public final UserMenuStyle style;
    /**
     * Null when the link has no icon or when getFullUrl returns null; the binder hides the icon
     * view in both cases.
     */
    public final String iconUrl;
    public final String iconDescription;
    /**
     * UserMenuViewModel sets this only for the first link of a section whose raw heading is null
     * or blank.
     */
    public final boolean showHeadingSpace;
    public final Function0<Unit> onClick;

    public UserMenuSectionLinkViewModel(MenuLink menuLink, UserMenuStyle userMenuStyle, boolean showHeadingSpace, UserMenuLinkSelectAction onClick) {
        Intrinsics.checkNotNullParameter(menuLink, "menuLink");
        try {
            this.style = userMenuStyle;
            this.showHeadingSpace = showHeadingSpace;
            this.onClick = onClick;
            this.title = menuLink.title;
            this.subtitle = menuLink.subtitle;
            String iconUrl = null;
            String iconPath = menuLink.icon;
            if (iconPath != null) {
                Function0 getAppUrl = urls.KgoUrlCreator.getAppUrl;
                Function0 getBaseUrl;
                // Both suppliers are needed. If either is missing, a plain Exception is thrown,
                // and the catch rethrows it unchanged.
                if (getAppUrl == null || (getBaseUrl = urls.KgoUrlCreator.getBaseUrl) == null) {
                    throw new Exception("RenviTroCreator.init() must be called before calling create()");
                }
                if (getAppUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getAppUrl");
                    throw null;
                }
                if (getBaseUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getBaseUrl");
                    throw null;
                }
                Function0 getApplicationId = urls.KgoUrlCreator.getApplicationId;
                // A missing application id throws Kotlin's uninitialised-property error instead.
                if (getApplicationId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                    throw null;
                }
                iconUrl = new KgoUrl(iconPath, getAppUrl, getBaseUrl, getApplicationId).getFullUrl();
            }
            this.iconUrl = iconUrl;
            this.iconDescription = menuLink.iconDescription;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
