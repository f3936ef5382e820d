/*
 * Holds the close row's data: the text used as the close button's content description and the
 * action its click runs.
 */
package usermenu;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CloseUserMenuViewModel extends ViewModel {

    public final String title;
    public final Function0<Unit> onClick;

    public CloseUserMenuViewModel(String title, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.onClick = onClick;
    }
}
