package toolbar;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import la.Drawables;
import la.Ids;
import la.Plurals;
import la.Strings;

import welbemex.tordelor.views.Toolbar;

import o0.j0_2;

import sa.Badge;

/**
 * Data binding adapters that fill the toolbar menu and set its navigation icon and description.
 */
public final class ToolbarBindingAdaptersKt {
    /**
     * Rebuilds the whole menu from the list on every call, reattaching listeners, icons and badges
     * per item. A null dark flag counts as false.
     */
    @BindingAdapter(requireAll = false, value = {"menuItemViewModels", "menuItemDark"})
    public static final void setMenuItems(Toolbar toolbar, List<MenuItemViewModel> list, Boolean bool) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(list, "menuItemViewModels");
        // Clearing first makes the menu order match the list, and no item from an earlier call
        // survives.
        toolbar.getMenu().clear();
        Integer zeroOffset = 0;
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        for (MenuItemViewModel menuItemViewModel : list) {
            MenuItem add = toolbar.getMenu().add(menuItemViewModel.title);
            MenuItemClickLambda menuItemClickLambda = new MenuItemClickLambda(menuItemViewModel);
            add.setOnMenuItemClickListener(new MenuClickListener(menuItemClickLambda));
            // The display mode is mapped by its ordinal to a show-as-action flag.
            int ordinal = menuItemViewModel.display.ordinal();
            int showAsAction;
            // Ordinals 0, 1 and 2 give always, if room and never. Any other ordinal throws
            // NoWhenBranchMatchedException.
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
            add.setShowAsAction(showAsAction);
            MenuItemViewModel.Icon icon = menuItemViewModel.icon;
            String url = icon.url;
            int resId = icon.resId;
            // With a url the icon is loaded remotely and resId is its placeholder. Without one,
            // resId is the icon itself.
            if (url != null) {
                // Twice the legacy menu drawable's intrinsic height, used for both sides. For
                // example, 24 px gives 48.
                int intrinsicHeight = toolbar.getResources().getDrawable(Drawables.menu_user_legacy).getIntrinsicHeight() * 2;
                MenuIconTarget menuIconTarget = new MenuIconTarget(toolbar, add, booleanValue);
                // The toolbar holds one target under this id, so a later item with a url replaces
                // an earlier one.
                ListenerUtil.trackListener(toolbar, menuIconTarget, Ids.toolbar_user_menu_picasso_target);
                b9.w_2 request = b9.s_2.e().f(icon.url);
                request.b.a(intrinsicHeight, intrinsicHeight);
                // A url requires a nonzero placeholder. Zero throws before the load starts.
                if (resId == 0) {
                    throw new IllegalArgumentException("Placeholder image resource invalid.");
                }
                request.c = resId;
                request.d(menuIconTarget);
            } else {
                add.setIcon(resId);
            }
            int itemId = add.getItemId();
            Badge badge = menuItemViewModel.badge;
            Badge.Count count;
            if (badge instanceof Badge.Count) {
                count = (Badge.Count) badge;
            } else {
                count = null;
            }
            s5.a_2 badgeDrawable;
            if (count != null) {
                Context context = toolbar.getContext();
                badgeDrawable = new s5.a_2(context, null);
                int contentDescription = Plurals.unread_messages_count_content_description;
                s5.b_2 state = badgeDrawable.j;
                state.a.s = contentDescription;
                state.b.s = contentDescription;
                // Negative counts are clamped to 0.
                int number = Math.max(0, count.count);
                s5.b_2.a_2 currentState = state.b;
                // Only a changed number invalidates the drawable.
                if (currentState.o != number) {
                    state.a.o = number;
                    currentState.o = number;
                    badgeDrawable.h.d = true;
                    badgeDrawable.e();
                    badgeDrawable.h();
                    badgeDrawable.invalidateSelf();
                }
                ListenerUtil.trackListener(toolbar, badgeDrawable, Ids.user_menu_badge_drawable);
                // Attaching is posted to the toolbar's queue, so it runs after this method has
                // returned.
                toolbar.post(new s5.c_2(itemId, toolbar, badgeDrawable));
            } else {
                badgeDrawable = null;
            }
            if (badgeDrawable == null) {
                // Detach a badge that is still attached to this menu item.
                s5.a_2 listener = (s5.a_2) ListenerUtil.getListener(toolbar, itemId);
                // Only a badge tracked under this item id is detached. If the item has no view, a
                // warning is logged and the badge stays.
                if (listener != null) {
                    View view = j6.t_2.a(toolbar, itemId);
                    if (view != null) {
                        s5.b_2 state = listener.j;
                        state.a.A = zeroOffset;
                        state.b.A = zeroOffset;
                        listener.h();
                        state.a.B = zeroOffset;
                        state.b.B = zeroOffset;
                        listener.h();
                        s5.g_2.b(listener, view);
                        if (Build.VERSION.SDK_INT >= 29 && j0_2.d(view) != null) {
                            j0_2.m(view, new s5.f_2(view.getAccessibilityDelegate()));
                        } else {
                            j0_2.m(view, null);
                        }
                    } else {
                        Log.w("BadgeUtils", "Trying to remove badge from a null menuItemView: " + itemId);
                    }
                }
            }
            o0.s_2.a(add, menuItemViewModel.title);
        }
    }

    /**
     * Maps the action to an icon. Null and NONE give no icon, showNavigationIcon false hides any
     * icon, and an unknown subclass throws.
     */
    @BindingAdapter({"navigationAction", "showNavigationIcon"})
    public static final void setNavigationAction(Toolbar toolbar, ToolbarNavigationAction toolbarNavigationAction, boolean z) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Integer num;
        if (toolbarNavigationAction instanceof BackNavigation) {
            num = Drawables.ic_action_back;
        } else if (toolbarNavigationAction instanceof CloseNavigation) {
            num = Drawables.close_white_24dp;
        } else if (toolbarNavigationAction instanceof OpenDrawerNavigation) {
            num = Drawables.menu;
        } else if (toolbarNavigationAction instanceof CloseDrawerNavigation) {
            // Closing the drawer reuses the back icon.
            num = Drawables.ic_action_back;
        } else {
            if (!Intrinsics.areEqual(toolbarNavigationAction, NoNavigation.NONE) && toolbarNavigationAction != null) {
                throw new NoWhenBranchMatchedException();
            }
            num = null;
        }
        // The flag is applied after the mapping, so an unknown subclass throws even when the icon
        // is hidden.
        if (!z) {
            num = null;
        }
        if (num == null) {
            toolbar.setNavigationIcon((Drawable) null);
        } else {
            toolbar.setNavigationIcon(num.intValue());
        }
    }

    /**
     * Null, NONE and any other type get resource id 0.
     */
    @BindingAdapter({"navigationActionContentDescription"})
    public static final void setNavigationContentDescription(Toolbar toolbar, ToolbarNavigationAction toolbarNavigationAction) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        toolbar.setNavigationContentDescription(toolbarNavigationAction instanceof BackNavigation ? Strings.browser_back
                : toolbarNavigationAction instanceof CloseNavigation ? Strings.close
                : toolbarNavigationAction instanceof OpenDrawerNavigation ? Strings.open_drawer
                : toolbarNavigationAction instanceof CloseDrawerNavigation ? Strings.close_drawer : 0);
    }

    /**
     * Tints the whole drawable with colour i using SRC_ATOP. If no filter is built, the null
     * filter clears any existing tint.
     */
    public static final void tintDrawable(Drawable drawable, int i) {
        f0.b_2 blendMode = f0.b_2.SRC_ATOP;
        int sdkInt = Build.VERSION.SDK_INT;
        ColorFilter filter = null;
        // API 29 and later use a blend-mode filter. Older versions use a PorterDuff filter.
        if (sdkInt >= 29) {
            Object platformBlendMode = f0.c_2.a(blendMode);
            if (platformBlendMode != null) {
                filter = f0.a_2.a(i, platformBlendMode);
            }
        } else {
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            if (mode != null) {
                filter = new PorterDuffColorFilter(i, mode);
            }
        }
        drawable.setColorFilter(filter);
    }
}
