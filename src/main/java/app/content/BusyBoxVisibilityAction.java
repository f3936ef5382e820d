/*
 * Shows or hides the connectivity message's busy box from a stream of Boolean values, as a
 * two-argument suspend lambda. Each emitted value goes to create, which builds a fresh instance
 * holding that value and the shared view binding. invokeSuspend then applies the value to the view
 * without suspending.
 */
package app.content;

import android.view.View;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import welbemex.tordelor.databinding.ConnectivityMessageBinding;

@DebugMetadata(c = "welbemex.tordelor.content.ConnectivityMessageViewModelBinder$bind$2", f = "ConnectivityMessageViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class BusyBoxVisibilityAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectivityMessageBinding binding;
    // Set by create from the emitted value. invokeSuspend reads it as a Boolean, so a value of any
    // other type fails with a ClassCastException.
    public Object isBusy;

    public BusyBoxVisibilityAction(ConnectivityMessageBinding binding, Continuation<? super BusyBoxVisibilityAction> continuation) {
        super(2, (Continuation) continuation);
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per value keeps each emission's isBusy separate from every other run.
        BusyBoxVisibilityAction busyBoxVisibilityAction = new BusyBoxVisibilityAction(this.binding, (Continuation) continuation);
        busyBoxVisibilityAction.isBusy = value;
        return (Continuation<Unit>) (Continuation) busyBoxVisibilityAction;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BusyBoxVisibilityAction) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(result);
        Boolean busy = (Boolean) this.isBusy;
        View view = this.binding.busyBox;
        Intrinsics.checkNotNullExpressionValue(view, "busyBox");
        // A null value throws a NullPointerException here instead of hiding the box.
        Intrinsics.checkNotNull(busy);
        // GONE, not INVISIBLE, so a hidden busy box takes no layout space. For example, true shows
        // the box and false removes it from the layout.
        view.setVisibility(busy.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
