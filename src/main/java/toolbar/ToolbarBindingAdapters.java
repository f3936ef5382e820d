/*
 * Data-binding adapters that render toolbar state: menu items with their icons, remote images and
 * count badges, plus the navigation icon and its content description, and a tint helper.
 * setMenuItems rebuilds the menu from scratch on each call and ties Picasso targets and badges to
 * the toolbar under fixed listener-tracking keys. The navigation adapters map each
 * ToolbarNavigationAction subclass to a drawable and a string, with NONE or null meaning no icon.
 * NavigationBindEffect calls both navigation adapters in turn, and MenuIconTarget uses the tint
 * helper.
 */
package toolbar;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import welbemex.tordelor.R;

import welbemex.tordelor.views.Toolbar;

import androidx.core.view.MenuItemCompat;

import bottomnav.Badge;

public final class ToolbarBindingAdapters {
    /**
     * With requireAll false, a missing menuItemDark arrives as null and is treated as false. True
     * makes remote icons tinted black.
     */
    @BindingAdapter(requireAll = false, value = {"menuItemViewModels", "menuItemDark"})
    public static final void setMenuItems(Toolbar toolbar, List<MenuItemViewModel> menuItemViewModels, Boolean dark) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(menuItemViewModels, "menuItemViewModels");
        // Clearing first means no item from the previous list remains; each view model then adds
        // exactly one item, in list order.
        toolbar.getMenu().clear();
        boolean isDark = dark != null ? dark.booleanValue() : false;
        for (MenuItemViewModel menuItemViewModel : menuItemViewModels) {
            MenuItem menuItem = toolbar.getMenu().add(menuItemViewModel.title);
            MenuItemClickLambda menuItemClickLambda = new MenuItemClickLambda(menuItemViewModel);
            // Each item gets its own listener bound to its own view model, so a click runs only
            // that item's onClick.
            menuItem.setOnMenuItemClickListener(new MenuClickListener(menuItemClickLambda));
            // The display mode is mapped by its ordinal to a show-as-action flag.
            int ordinal = menuItemViewModel.display.ordinal();
            int showAsAction;
            // Ordinal 0 gives ALWAYS, 1 gives IF_ROOM and 2 gives NEVER. Any other ordinal throws,
            // so a new display constant needs its own branch here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    showAsAction = MenuItem.SHOW_AS_ACTION_NEVER;
                } else {
                    showAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;
                }
            } else {
                showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS;
            }
            menuItem.setShowAsAction(showAsAction);
            MenuItemViewModel.Icon icon = menuItemViewModel.icon;
            // A non-null url wins. resId then serves only as the Picasso placeholder; otherwise
            // resId is the icon itself.
            String url = icon.url;
            int resId = icon.resId;
            if (url != null) {
                // The request size is twice the legacy menu drawable's intrinsic height. For
                // example, a height of 48 px gives a 96 by 96 image.
                int intrinsicHeight = toolbar.getResources().getDrawable(R.drawable.menu_user_legacy).getIntrinsicHeight() * 2;
                MenuIconTarget menuIconTarget = new MenuIconTarget(toolbar, menuItem, isDark);
                // Storing the target under the key replaces whatever target was stored there
                // before.
                ListenerUtil.trackListener(toolbar, menuIconTarget, R.id.toolbar_user_menu_picasso_target);
                RequestCreator request = Picasso.get().load(icon.url);
                request.resize(intrinsicHeight, intrinsicHeight);
                request.placeholder(resId);
                // The load runs asynchronously, and MenuIconTarget's callbacks later set the
                // item's icon.
                request.into(menuIconTarget);
            } else {
                menuItem.setIcon(resId);
            }
            // BadgeUtils uses this item id to find the item's view when attaching or detaching a
            // badge.
            int itemId = menuItem.getItemId();
            Badge badge = menuItemViewModel.badge;
            Badge.Count count;
            // Only a Count badge produces a drawable. Any other Badge value, including null, takes
            // the detach path.
            if (badge instanceof Badge.Count) {
                count = (Badge.Count) badge;
            } else {
                count = null;
            }
            BadgeDrawable badgeDrawable;
            if (count != null) {
                badgeDrawable = BadgeDrawable.create(toolbar.getContext());
                badgeDrawable.setContentDescriptionQuantityStringsResource(R.plurals.unread_messages_count_content_description);
                // Negative counts are clamped, so -3 shows as 0.
                int number = Math.max(0, count.count);
                badgeDrawable.setNumber(number);
                // Tracking the badge under its key lets a later call find and detach it.
                ListenerUtil.trackListener(toolbar, badgeDrawable, R.id.user_menu_badge_drawable);
                BadgeUtils.attachBadgeDrawable(badgeDrawable, toolbar, itemId);
            } else {
                badgeDrawable = null;
            }
            if (badgeDrawable == null) {
                // Detach a badge that is still attached to this menu item.
                BadgeDrawable listener = ListenerUtil.getListener(toolbar, R.id.user_menu_badge_drawable);
                // Only the badge tracked under the badge key is detached. If the item has no view, a
                // warning is logged and the badge stays.
                if (listener != null) {
                    BadgeUtils.detachBadgeDrawable(listener, toolbar, itemId);
                }
            }
            // The title doubles as the item's accessibility description.
            MenuItemCompat.setContentDescription(menuItem, menuItemViewModel.title);
        }
    }

    /**
     * Maps the action to a navigation icon. showNavigationIcon false clears the icon whatever the
     * action; for example, BackNavigation with false leaves no icon.
     */
    @BindingAdapter({"navigationAction", "showNavigationIcon"})
    public static final void setNavigationAction(Toolbar toolbar, ToolbarNavigationAction action, boolean showNavigationIcon) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Integer iconRes;
        if (action instanceof BackNavigation) {
            iconRes = R.drawable.ic_action_back;
        } else if (action instanceof CloseNavigation) {
            iconRes = R.drawable.close_white_24dp;
        } else if (action instanceof OpenDrawerNavigation) {
            iconRes = R.drawable.menu;
        } else if (action instanceof CloseDrawerNavigation) {
            // Close-drawer reuses the back arrow icon.
            iconRes = R.drawable.ic_action_back;
        } else {
            // NONE or null means no icon; any other unmatched subclass throws.
            if (!Intrinsics.areEqual(action, NoNavigation.NONE) && action != null) {
                throw new NoWhenBranchMatchedException();
            }
            iconRes = null;
        }
        if (!showNavigationIcon) {
            iconRes = null;
        }
        if (iconRes == null) {
            // Passing a null drawable removes the navigation icon.
            toolbar.setNavigationIcon((Drawable) null);
        } else {
            toolbar.setNavigationIcon(iconRes.intValue());
        }
    }

    @BindingAdapter({"navigationActionContentDescription"})
    public static final void setNavigationContentDescription(Toolbar toolbar, ToolbarNavigationAction action) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        // NONE, null or any other action passes resource id 0.
        toolbar.setNavigationContentDescription(action instanceof BackNavigation ? R.string.browser_back
                : action instanceof CloseNavigation ? R.string.close
                : action instanceof OpenDrawerNavigation ? R.string.open_drawer
                : action instanceof CloseDrawerNavigation ? R.string.close_drawer : 0);
    }

    /**
     * Tints the whole drawable with the colour using SRC_ATOP. If no filter is built, the null
     * filter clears any existing tint.
     */
    public static final void tintDrawable(Drawable drawable, int color) {
        // SRC_ATOP keeps the drawable's alpha, so transparent areas stay transparent and only
        // opaque pixels take the colour.
        ColorFilter filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP);
        drawable.setColorFilter(filter);
    }
}
