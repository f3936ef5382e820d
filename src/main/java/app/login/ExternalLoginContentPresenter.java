/*
 * Tracks whether an external login is underway and resets that state from two event streams. The
 * constructor starts two collectors in the given scope. Non-null login API responses go to
 * LoginResponseCollector. Non-null activity results pass through ActivityResultFlow and then go to
 * ActivityResultCollector. ExternalLoginRenviTroContentRequestHandler sets the flag to true while
 * holding a lock on this object, before it launches a login.
 */
package app.login;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.dependencies.ExternalLoginPresenterJob;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import welbemex.tordelor.activity.ActivityLifecycleMonitor;

/**
 * Owns the loginInProgress flag that ExternalLoginRenviTroContentRequestHandler sets, and clears it
 * when either a login API response or an activity result arrives.
 */
public final class ExternalLoginContentPresenter {
    /** Set while an external login is shown; cleared on a login API response or an activity result. */
    public boolean loginInProgress;
    /**
     * Both collectors run in this scope, and ExternalLoginRenviTroContentRequestHandler launches
     * its login coroutine here as well, so cancelling the scope stops all of them.
     */
    public final CoroutineScope coroutineScope;
    public final ActivityLifecycleMonitor activityLifecycleMonitor;
    public final Function1<Continuation<? super Unit>, Object> resultCallback;

    public ExternalLoginContentPresenter(
        CoroutineScope coroutineScope,
        ActivityLifecycleMonitor activityLifecycleMonitor,
        StateFlow loginApiResponse,
        MutableSharedFlow activityResult,
        ExternalLoginPresenterJob onLoginApiResponse
    ) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(activityLifecycleMonitor, "activityLifecycleMonitor");
        Intrinsics.checkNotNullParameter(loginApiResponse, "loginApiResponse");
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");

        this.coroutineScope = coroutineScope;
        this.activityLifecycleMonitor = activityLifecycleMonitor;
        // Stored as resultCallback; nothing in this class invokes it.
        this.resultCallback = onLoginApiResponse;

        // A StateFlow hands its current value to each new collector, so filterNotNull keeps an
        // initial null from reaching the collector.
        Flow loginApiResponseFlow = FlowKt.filterNotNull(loginApiResponse);
        LoginResponseCollector loginResponseCollector = new LoginResponseCollector(this, null);
        FlowKt.launchIn(FlowKt.onEach(loginApiResponseFlow, loginResponseCollector), coroutineScope);

        Flow activityResultFlow = FlowKt.filterNotNull(activityResult);
        // Each non-null result passes through ActivityResultFlow before ActivityResultCollector
        // clears the flag.
        ActivityResultFlow filteredActivityResultFlow = new ActivityResultFlow(activityResultFlow);
        ActivityResultCollector activityResultCollector = new ActivityResultCollector(this, null);
        FlowKt.launchIn(FlowKt.onEach(filteredActivityResultFlow, activityResultCollector), coroutineScope);
    }
}
