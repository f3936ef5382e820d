package app.content2;

import api.SessionEvent;
import continuations.ContinuationHandle;
import core.Results;
import core.UnitValue;
import functions.Fn2;
import intrinsics.SuspendMarker;
import login.SessionEvents;
import suspend.Metadata;
import suspend.SuspendBlock;

/**
 * Runs once per SessionEvent. It hands the event to SessionEvents along with a
 * SessionChangeHandler bound to the same initializer and event, then completes without suspending.
 */
@Metadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$1", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class InitializeSessionCoroutine extends SuspendBlock implements Fn2 {
    public Object result;
    public final ContentInitializer initializer;

    public InitializeSessionCoroutine(ContentInitializer initializer, ContinuationHandle<? super InitializeSessionCoroutine> continuation) {
        super(2, (ContinuationHandle) continuation);
        this.initializer = initializer;
    }

    @Override
    public final ContinuationHandle<UnitValue> create(Object result, ContinuationHandle<?> continuation) {
        InitializeSessionCoroutine coroutine = new InitializeSessionCoroutine(initializer, (ContinuationHandle) continuation);
        // The event arrives as the first argument to create and is stored, because invokeSuspend
        // receives only UnitValue.
        coroutine.result = result;
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InitializeSessionCoroutine) (Object) create((SessionEvent) p1, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure result, before the event is touched.
        Results.throwOnFailure(result);
        SessionEvent session = (SessionEvent) this.result;
        SessionEvents.INSTANCE.handle(session, new SessionChangeHandler(initializer, session));
        return UnitValue.INSTANCE;
    }
}
