/*
 * Flattens a user menu into the ordered row list that UserMenuPresenter inflates and binds. The
 * list starts with an optional parent menu item. Then comes each section's optional heading row
 * followed by one row per link, and last an optional close row. The list is built once in the
 * constructor, and each link row's click action refers back to this view model for onClose and
 * onClickLink.
 */
package usermenu;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import api.MenuLink;
import api.MenuSection;
import api.UserMenu;
import app.contentbinding.ParentMenuViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import welbemex.tordelor.R;
import resources.ResourceProvider;
import style.UserMenuStyle;
import util.ContentRequestUtils;

public final class UserMenuViewModel extends ViewModel {

    public final ResourceProvider resourceProvider;
    public final UserMenu userMenu;
    public final UserMenuStyle style;
    public final boolean showCloseButton;
    public final Function1<MenuLink, Unit> onClickLink;
    public final Function0<Unit> onClose;
    public final ViewModel parentMenu;
    public final String title;
    /**
     * Holds view models of mixed types; the presenter picks the inflater and binder by each item's
     * class.
     */
    public final List items;

    public UserMenuViewModel(ResourceProvider resourceProvider, UserMenu userMenu, UserMenuStyle userMenuStyle, boolean showCloseButton, Function1 onClickLink, CloseUserMenuAction closeUserMenuAction, ParentMenuViewModel parentMenuViewModel) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(userMenu, "userMenu");
        Intrinsics.checkNotNullParameter(onClickLink, "onClickLink");
        this.resourceProvider = resourceProvider;
        this.userMenu = userMenu;
        this.style = userMenuStyle;
        this.showCloseButton = showCloseButton;
        this.onClickLink = onClickLink;
        this.onClose = closeUserMenuAction;
        this.parentMenu = parentMenuViewModel;
        this.title = userMenu.title;
        List<MenuSection> sections = userMenu.sections;
        List sectionItems = new ArrayList();
        for (MenuSection menuSection : sections) {
            // A heading that comes back null gives no heading row. For example, a section with a
            // null heading and two links yields two link rows, and the first shows its heading
            // space.
            String heading = ContentRequestUtils.nullIfBlank(menuSection.heading);
            SectionHeadingViewModel sectionHeadingViewModel = heading != null ? new SectionHeadingViewModel(heading, this.style) : null;
            List headingItems = sectionHeadingViewModel != null ? CollectionsKt.listOf(sectionHeadingViewModel) : null;
            if (headingItems == null) {
                headingItems = CollectionsKt.emptyList();
            }
            List<MenuLink> links = menuSection.links;
            // Sized to the link count; collectionSizeOrDefault uses 10 only for iterables that are
            // not collections.
            ArrayList linkItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(links, 10));
            Iterator it = links.iterator();
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                // index goes negative only after int overflow, and that case ends in a throw.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MenuLink menuLink = (MenuLink) next;
                // heading is overwritten with the raw section heading and tested with isBlank.
                // Only index 0 can pass, so at most one link per section shows its heading space.
                linkItems.add(new UserMenuSectionLinkViewModel(menuLink, this.style, index == 0 && ((heading = menuSection.heading) == null || StringsKt.isBlank(heading)), new UserMenuLinkSelectAction(this, menuLink)));
                index = nextIndex;
            }
            CollectionsKt.addAll(sectionItems, CollectionsKt.plus(headingItems, linkItems));
        }
        if (this.showCloseButton) {
            String closeTitle = this.userMenu.closeTitle;
            // A null closeTitle falls back to the close_menu string resource; an empty closeTitle
            // is kept as it is.
            if (closeTitle == null) {
                closeTitle = this.resourceProvider.getString(R.string.close_menu);
            }
            // The close row shares the onClose action that link rows call before their link
            // callback.
            sectionItems = CollectionsKt.plus(sectionItems, new CloseUserMenuViewModel(closeTitle, this.onClose));
        }
        ViewModel viewModel = this.parentMenu;
        List parentItems = viewModel != null ? CollectionsKt.listOf(viewModel) : null;
        if (parentItems == null) {
            parentItems = CollectionsKt.emptyList();
        }
        // The parent item, when given, comes first. For example, a parent, one heading, two links
        // and the close button give five items in that order.
        this.items = CollectionsKt.plus(parentItems, sectionItems);
    }
}
