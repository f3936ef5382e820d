/*
 * Dismisses a popup window as a coroutine body that takes a CoroutineScope receiver and never
 * suspends. Each invoke builds a new instance through create, bound to the same window, and runs
 * its body at once, returning Unit.
 */
package usermenu;

import android.widget.PopupWindow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "welbemex.tordelor.toolbar.usermenu.UserMenuPresenter$present$1$1$1$userMenuViewModel$1$1", f = "UserMenuPresenter.kt", l = {}, m = "invokeSuspend")
public final class DismissPopupAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // PopupWindow.dismiss works on views, so the scope that runs this action needs a dispatcher on
    // the main thread.
    public final PopupWindow window;

    public DismissPopupAction(PopupWindow popupWindow, Continuation<? super DismissPopupAction> continuation) {
        super(2, (Continuation) continuation);
        this.window = popupWindow;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new DismissPopupAction(this.window, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DismissPopupAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.window.dismiss();
        return Unit.INSTANCE;
    }
}
