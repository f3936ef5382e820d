/*
 * A suspend step run for each session event. It takes the event given to create and passes it to
 * SessionEvents.handle, together with a SessionChangeHandler bound to the initializer and that
 * same event. Each call builds a fresh instance through create, so every event keeps its own
 * stored value.
 */
package app.content;

import api.SessionEvent;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import login.SessionEvents;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$1", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class InitializeSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    // Handed to each SessionChangeHandler, which reads and updates the initializer's session job,
    // login presenter and pending URL.
    public final ContentInitializer initializer;

    public InitializeSessionCoroutine(ContentInitializer initializer, Continuation<? super InitializeSessionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.initializer = initializer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        InitializeSessionCoroutine coroutine = new InitializeSessionCoroutine(initializer, (Continuation) continuation);
        // The event arrives as the first argument to create and is stored, because invokeSuspend
        // receives only Unit.
        coroutine.event = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((InitializeSessionCoroutine) (Object) create((SessionEvent) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws the stored failure if the resume result holds one; otherwise the result is not
        // used.
        ResultKt.throwOnFailure(result);
        SessionEvent session = (SessionEvent) this.event;
        SessionEvents.INSTANCE.handle(session, new SessionChangeHandler(initializer, session));
        return Unit.INSTANCE;
    }
}
