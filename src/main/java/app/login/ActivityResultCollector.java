/*
 * Coroutine body that runs for each activity result collected by ExternalLoginContentPresenter,
 * and it sets the presenter's loginInProgress flag back to false. The flow machinery calls invoke
 * with each value, which builds a fresh instance through create and runs invokeSuspend at once,
 * without suspending.
 */
package app.login;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import welbemex.tordelor.activity.ActivityResult;

/**
 * Clears the presenter's login-in-progress flag when an activity result arrives.
 */
@DebugMetadata(c = "welbemex.tordelor.content.requesthandler.renvitro.login.ExternalLoginContentPresenter$3", f = "ExternalLoginContentPresenter.kt", l = {}, m = "invokeSuspend")
public final class ActivityResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExternalLoginContentPresenter presenter;

    public ActivityResultCollector(ExternalLoginContentPresenter externalLoginContentPresenter,
            Continuation<? super ActivityResultCollector> continuation) {
        // Arity 2 matches the (value, continuation) pair that onEach passes to invoke.
        super(2, (Continuation) continuation);
        this.presenter = externalLoginContentPresenter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ActivityResultCollector(presenter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to ActivityResult, so the flow this is attached to must emit only that
        // type, or a ClassCastException is thrown.
        return ((ActivityResultCollector) (Object) create((ActivityResult) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Resetting the flag is what lets
        // ExternalLoginRenviTroContentRequestHandler.handleContentRequest launch its next login
        // instead of returning AlreadyInProgress.
        presenter.loginInProgress = false;
        return Unit.INSTANCE;
    }
}
