/*
 * Turns a menu link into a content request. openMenu resolves the link's URL through the
 * KgoUrlCreator suppliers, wraps the full URL in a SiteRequest and a ContentRequest with the MENU
 * origin, and hands that to the caller's callback. The instance holds three content request
 * callbacks taken from the app's dependency callbacks and two fixed sets of link ids. openMenu is
 * static and reads none of them.
 */
package usermenu;

import java.util.Set;

import api.MenuLink;
import app.content.ContentRequest;
import app.dependencies.LinkSelectedCallback;
import app.dependencies.MenuDismissedCallback;
import app.dependencies.SitesSelectedCallback;
import site.SiteRequest;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import url.KgoUrl;

public final class UserMenuLoader {

    public final Function1<ContentRequest, Unit> onSitesSelected;
    public final Function1<ContentRequest, Unit> onLinkSelected;
    public final Function1<ContentRequest, Unit> onMenuDismissed;
    public final Set<String> selectorIds;
    public final Set<String> loginIds;

    public UserMenuLoader(SitesSelectedCallback sitesSelectedCallback, LinkSelectedCallback linkSelectedCallback, MenuDismissedCallback menuDismissedCallback) {
        // Each callback is cast to Function1, so a callback object that does not implement it
        // fails here with ClassCastException.
        this.onSitesSelected = (Function1) sitesSelectedCallback;
        this.onLinkSelected = (Function1) linkSelectedCallback;
        this.onMenuDismissed = (Function1) menuDismissedCallback;
        this.selectorIds = SetsKt.setOf(new String[]{"__tordelor_selector_sitegroup", "__tordelor_selector_site", "__tordelor_settings"});
        this.loginIds = SetsKt.setOf(new String[]{"_tordelor_login_login", "_tordelor_login_logout"});
    }

    /**
     * Builds a MENU-sourced content request from the link's URL and passes it to onRequest.
     * Nothing is invoked when the link has no url or the resolved URL string is null.
     */
    public static void openMenu(MenuLink menuLink, Function1 onRequest) {
        try {
            ContentRequest contentRequest = null;
            KgoUrl renviTro;
            // A link with a null url skips all URL creation and ends with no callback, even when
            // the creator has not been set up.
            String linkUrl = menuLink.url;
            if (linkUrl != null) {
                Function0 getAppUrl = urls.KgoUrlCreator.getAppUrl;
                Function0 getBaseUrl;
                // getAppUrl and getBaseUrl must both be set, or a plain Exception is thrown. The
                // catch below rethrows it unchanged even though openMenu declares no checked
                // exception.
                if (getAppUrl == null || (getBaseUrl = urls.KgoUrlCreator.getBaseUrl) == null) {
                    throw new Exception("RenviTroCreator.init() must be called before calling create()");
                }
                Function0 getApplicationId = urls.KgoUrlCreator.getApplicationId;
                // A missing application id throws Kotlin's uninitialised-property error instead of
                // the message above.
                if (getApplicationId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                    throw null;
                }
                renviTro = new KgoUrl(linkUrl, getAppUrl, getBaseUrl, getApplicationId);
            } else {
                renviTro = null;
            }
            if (renviTro != null) {
                String url = renviTro.getFullUrl();
                // getFullUrl may return null, and then no request is built or sent.
                if (url != null) {
                    SiteRequest pageRequest = new SiteRequest(url);
                    ContentRequest.Origin source = ContentRequest.Origin.MENU;
                    // Only the KgoUrl, the SiteRequest and the MENU origin are given; the other
                    // three slots stay null.
                    contentRequest = new ContentRequest(renviTro, pageRequest, null, null, null, source);
                }
            }
            if (contentRequest != null) {
                onRequest.invoke(contentRequest);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
