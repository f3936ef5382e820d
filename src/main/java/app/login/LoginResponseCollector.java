/*
 * Coroutine body that runs for each non-null LoginApiResponse collected by the presenter's
 * constructor, and it sets loginInProgress back to false. invoke builds a fresh instance through
 * create for every value and runs invokeSuspend at once, without suspending.
 */
package app.login;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import loginapi.LoginApiResponse;

/**
 * Clears the presenter's login-in-progress flag when a login API response arrives.
 */
@DebugMetadata(c = "welbemex.tordelor.content.requesthandler.renvitro.login.ExternalLoginContentPresenter$1", f = "ExternalLoginContentPresenter.kt", l = {}, m = "invokeSuspend")
public final class LoginResponseCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExternalLoginContentPresenter presenter;

    public LoginResponseCollector(ExternalLoginContentPresenter externalLoginContentPresenter,
            Continuation<? super LoginResponseCollector> continuation) {
        // Arity 2 matches the (value, continuation) pair that onEach passes to invoke.
        super(2, (Continuation) continuation);
        this.presenter = externalLoginContentPresenter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoginResponseCollector(presenter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to LoginApiResponse and then ignored; only its arrival matters.
        return ((LoginResponseCollector) (Object) create((LoginApiResponse) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the flag is cleared.
        ResultKt.throwOnFailure(result);
        presenter.loginInProgress = false;
        return Unit.INSTANCE;
    }
}
