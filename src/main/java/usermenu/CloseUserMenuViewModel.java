package usermenu;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CloseUserMenuViewModel extends ViewModel {

    public final String title;
    public final Function0<Unit> onClick;

    /**
     * Holds the close button's label, which the binder sets as its content description, and the
     * action run on each click. Both must be non-null.
     */
    public CloseUserMenuViewModel(String str, Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(function0, "onClick");
        this.title = str;
        this.onClick = function0;
    }
}
