/*
 * Adapts a Kotlin function to Android's menu-item click listener. Whatever Boolean the function
 * returns is handed back as the click's consumed flag.
 */
package toolbar;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Function1 function;

    public MenuClickListener(MenuItemClickLambda function) {
        this.function = function;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return ((Boolean) this.function.invoke(item)).booleanValue();
    }
}
