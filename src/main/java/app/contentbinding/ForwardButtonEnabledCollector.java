/*
 * Coroutine body that copies an incoming Boolean onto the enabled flag of one ImageButton. create
 * clones the body with the emitted value, and invokeSuspend applies it, so each emission is
 * handled by its own instance.
 */
package app.contentbinding;

import android.widget.ImageButton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "welbemex.tordelor.content.viewmodel.InternalBrowserControlViewModelBinder$bind$6$1", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ForwardButtonEnabledCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, then read and cast to Boolean in invokeSuspend.
    public Object value;
    public final ImageButton button;

    public ForwardButtonEnabledCollector(ImageButton imageButton, Continuation<? super ForwardButtonEnabledCollector> continuation) {
        super(2, (Continuation) continuation);
        this.button = imageButton;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ForwardButtonEnabledCollector forwardButtonEnabledCollector = new ForwardButtonEnabledCollector(this.button, (Continuation) continuation);
        forwardButtonEnabledCollector.value = obj;
        return (Continuation) forwardButtonEnabledCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Boolean or the cast throws. The new instance runs straight
        // away, so nothing carries over between emissions.
        return ((ForwardButtonEnabledCollector) (Object) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Fails on null here rather than unboxing a null when calling setEnabled.
        Intrinsics.checkNotNull((Boolean) this.value);
        this.button.setEnabled(((Boolean) this.value).booleanValue());
        return Unit.INSTANCE;
    }
}
