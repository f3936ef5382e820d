package app.dependencies;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.content2.StartDownloadJob;
import app.content2.DownloadLauncher;

@DebugMetadata(c = "welbemex.tordelor.dependencies.EntryPointDependenciesImpl$webContentViewModelCreator$2$3", f =
        "EntryPointDependenciesImpl.kt", l = {}, m = "invokeSuspend")
public final class WebDownloadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final EntryPointDependenciesImpl owner;

    public WebDownloadContinuation(EntryPointDependenciesImpl owner, Continuation<? super WebDownloadContinuation> d_) {
        super(2, (Continuation) d_);
        this.owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> continuation) {
        WebDownloadContinuation copy = new WebDownloadContinuation(this.owner, (Continuation) continuation);
        copy.result = result;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object downloadUrl, Object resultHolder) {
        // Runs the fresh copy immediately; its body never suspends, so unit comes back
        // synchronously.
        return ((WebDownloadContinuation) (Object) this.create((String) downloadUrl, (Continuation) resultHolder))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object any) {
        CoroutineSingletons a_ = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(any);
        String downloadUrl = (String) this.result;
        DownloadLauncher downloadLauncher = (DownloadLauncher) this.owner.contentDownloader.getValue();
        downloadLauncher.getClass();
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        StartDownloadJob job = new StartDownloadJob(downloadLauncher, downloadUrl, null);
        // The download job runs in the launcher's scope, not in this coroutine's.
        BuildersKt.launch(downloadLauncher.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
