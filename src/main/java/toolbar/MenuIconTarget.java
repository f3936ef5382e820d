/*
 * Picasso target that puts a remotely loaded image on one toolbar menu item. setMenuItems stores
 * it on the toolbar under the picasso-target key and then starts the load. The view tag keeps the
 * target reachable while Picasso holds it only weakly. The placeholder goes on the item while
 * loading. On success the bitmap becomes the icon, tinted black when tinted is set. After success
 * or failure the key is reset to null, which releases that reference.
 */
package toolbar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.adapters.ListenerUtil;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import welbemex.tordelor.R;

import welbemex.tordelor.views.Toolbar;

public final class MenuIconTarget implements Target {
    public final Toolbar toolbar;
    public final MenuItem menuItem;
    public final boolean tinted;

    public MenuIconTarget(Toolbar toolbar, MenuItem menuItem, boolean tinted) {
        this.toolbar = toolbar;
        this.menuItem = menuItem;
        this.tinted = tinted;
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
        this.menuItem.setIcon(drawable);
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // No error drawable is applied, so a failed load leaves the placeholder set in
        // onPrepareLoad as the icon.
        ListenerUtil.trackListener(this.toolbar, null, R.id.toolbar_user_menu_picasso_target);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        View view = this.toolbar;
        BitmapDrawable bitmapDrawable;
        if (bitmap != null) {
            Resources resources = view.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            bitmapDrawable = new BitmapDrawable(resources, bitmap);
            if (this.tinted) {
                ToolbarBindingAdapters.tintDrawable(bitmapDrawable, Color.BLACK);
            } else {
                // An untinted icon has any earlier filter removed, so it shows its own colours.
                bitmapDrawable.clearColorFilter();
            }
        } else {
            // A null bitmap leaves the menu item with no icon.
            bitmapDrawable = null;
        }
        this.menuItem.setIcon(bitmapDrawable);
        ListenerUtil.trackListener(view, null, R.id.toolbar_user_menu_picasso_target);
    }
}
