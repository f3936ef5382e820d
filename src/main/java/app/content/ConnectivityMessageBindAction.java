/*
 * Reacts to a tap on the connectivity message by starting a connectivity refresh on the
 * offline-content view model. Each run ignores the emitted value and checks the model's content
 * state. When that check passes, it launches ConnectivityRefreshCoroutine in the model's own
 * coroutine scope rather than in the caller's.
 */
package app.content;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "welbemex.tordelor.content.ConnectivityMessageViewModelBinder$bind$1", f = "ConnectivityMessageViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ConnectivityMessageBindAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OfflineContentViewModel viewModel;

    public ConnectivityMessageBindAction(OfflineContentViewModel viewModel, Continuation<? super ConnectivityMessageBindAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The emitted value is dropped; each run needs only the view model.
        return (Continuation<Unit>) (Continuation) new ConnectivityMessageBindAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ConnectivityMessageBindAction) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        OfflineContentViewModel viewModel = this.viewModel;
        // Only a value equal to Boolean.TRUE starts a refresh. False, null or any other value
        // makes the tap do nothing.
        if (Intrinsics.areEqual(viewModel.contentState.getValue(), Boolean.TRUE)) {
            ConnectivityRefreshCoroutine connectivityRefreshCoroutine = new ConnectivityRefreshCoroutine(viewModel, null);
            // launch returns at once, so invokeSuspend finishes without waiting for the refresh to
            // complete.
            BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, connectivityRefreshCoroutine);
        }
        return Unit.INSTANCE;
    }
}
