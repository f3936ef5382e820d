package app.login;

import ba.g0_2;
import ba.i1_2;

import ea.l0_2;
import ea.m0_2;
import ea.w0_2;
import ea.z0_2;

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
    public final g0_2 coroutineScope;
    public final ActivityLifecycleMonitor activityLifecycleMonitor;
    public final Function1<Continuation<? super Unit>, Object> resultCallback;

    public ExternalLoginContentPresenter(
        i1_2 coroutineScope,
        ActivityLifecycleMonitor activityLifecycleMonitor,
        w0_2 loginApiResponse,
        z0_2 activityResult,
        ExternalLoginPresenterJob onLoginApiResponse
    ) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(activityLifecycleMonitor, "activityLifecycleMonitor");
        Intrinsics.checkNotNullParameter(loginApiResponse, "loginApiResponse");
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");

        this.coroutineScope = coroutineScope;
        this.activityLifecycleMonitor = activityLifecycleMonitor;
        this.resultCallback = onLoginApiResponse;

        // Both collectors are attached inside the constructor with coroutineScope, so the flag can
        // be cleared from the moment the presenter exists.
        l0_2 loginApiResponseFlow = new l0_2(loginApiResponse);
        LoginResponseCollector loginResponseCollector = new LoginResponseCollector(this, null);
        ea.h_2.x(new m0_2(loginApiResponseFlow, loginResponseCollector), coroutineScope);

        // Activity results go through ActivityResultFlow before they reach the collector.
        l0_2 activityResultFlow = new l0_2(activityResult);
        ActivityResultFlow filteredActivityResultFlow = new ActivityResultFlow(activityResultFlow);
        ActivityResultCollector activityResultCollector = new ActivityResultCollector(this, null);
        ea.h_2.x(new m0_2(filteredActivityResultFlow, activityResultCollector), coroutineScope);
    }
}
