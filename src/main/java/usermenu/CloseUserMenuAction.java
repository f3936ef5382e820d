package usermenu;

import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Closes the user menu: dismisses its popup window in the popup's scope. The close row and every
 * link tap run it.
 */
public final class CloseUserMenuAction extends Lambda<Unit> implements Function0<Unit> {

    public final CoroutineScope scope;
    public final PopupWindow window;

    public CloseUserMenuAction(CoroutineScope scope, PopupWindow window) {
        super(0);
        this.scope = scope;
        this.window = window;
    }

    @Override
    public final Unit invoke() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissPopupAction(this.window, null));
        return Unit.INSTANCE;
    }
}
