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
    public final List items;

    /**
     * Builds the flat item list once, at construction. It holds heading rows, link rows, an
     * optional close row and an optional parent-menu entry. Later changes to userMenu are not
     * reflected.
     */
    public UserMenuViewModel(ResourceProvider resourceProvider, UserMenu userMenu, UserMenuStyle userMenuStyle, boolean showCloseButton, Function1 function1, CloseUserMenuAction closeUserMenuAction, ParentMenuViewModel parentMenuViewModel) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(userMenu, "userMenu");
        Intrinsics.checkNotNullParameter(function1, "onClickLink");
        this.resourceProvider = resourceProvider;
        this.userMenu = userMenu;
        this.style = userMenuStyle;
        this.showCloseButton = showCloseButton;
        this.onClickLink = function1;
        this.onClose = closeUserMenuAction;
        this.parentMenu = parentMenuViewModel;
        this.title = userMenu.title;
        List<MenuSection> list = userMenu.sections;
        List arrayList = new ArrayList();
        for (MenuSection menuSection : list) {
            // A null or blank heading yields no heading row for that section.
            String str = (String) ContentRequestUtils.nullIfBlank(menuSection.heading);
            SectionHeadingViewModel sectionHeadingViewModel = str != null ? new SectionHeadingViewModel(str, this.style) : null;
            List headingItems = sectionHeadingViewModel != null ? CollectionsKt.listOf(sectionHeadingViewModel) : null;
            if (headingItems == null) {
                headingItems = CollectionsKt.emptyList();
            }
            List<MenuLink> list2 = menuSection.links;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            Iterator it = list2.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // i goes negative only after int overflow, and that case ends in a throw.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MenuLink menuLink = (MenuLink) next;
                UserMenuStyle userMenuStyle2 = this.style;
                // Only the first link (index 0) of a section is considered for heading space. It
                // gets it when the section's raw heading is null or passes the check made on it.
                arrayList2.add(new UserMenuSectionLinkViewModel(menuLink, userMenuStyle2, i == 0 && ((str = menuSection.heading) == null || StringsKt.isBlank(str)), new UserMenuLinkSelectAction(this, menuLink)));
                i = i2;
            }
            CollectionsKt.addAll(arrayList, CollectionsKt.plus(headingItems, arrayList2));
        }
        if (this.showCloseButton) {
            String str2 = this.userMenu.closeTitle;
            if (str2 == null) {
                // The localized default is used only when closeTitle is null. An empty closeTitle
                // is kept as is.
                str2 = this.resourceProvider.getString(R.string.close_menu);
            }
            // The close row reuses onClose, so the close button and link clicks close the menu the
            // same way.
            arrayList = CollectionsKt.plus(arrayList, new CloseUserMenuViewModel(str2, this.onClose));
        }
        ViewModel viewModel = this.parentMenu;
        // The parent menu view model, when given, becomes one extra item combined with the section
        // items.
        List parentItems = viewModel != null ? CollectionsKt.listOf(viewModel) : null;
        if (parentItems == null) {
            parentItems = CollectionsKt.emptyList();
        }
        this.items = CollectionsKt.plus(parentItems, arrayList);
    }
}
