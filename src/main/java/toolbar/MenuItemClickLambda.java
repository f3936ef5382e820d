/*
 * Click handler for one generated menu item. It runs the item view model's onClick and returns
 * true, so every click is reported as handled.
 */
package toolbar;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuItemClickLambda extends Lambda<Boolean> implements Function1<MenuItem, Boolean> {
    public final MenuItemViewModel viewModel;

    public MenuItemClickLambda(MenuItemViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Boolean invoke(MenuItem menuItem) {
        // A null item throws here, before onClick runs.
        Intrinsics.checkNotNullParameter(menuItem, "it");
        this.viewModel.onClick.invoke();
        return Boolean.TRUE;
    }
}
