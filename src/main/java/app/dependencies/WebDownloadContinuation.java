/*
 * Starts a download for a URL as a suspending lambda. invoke creates a copy bound to the same
 * owner that holds the URL, then runs its body. The body gets the owner's download launcher and
 * launches a StartDownloadJob in that launcher's own scope, returning Unit without waiting for the
 * download.
 */
package app.dependencies;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.content.StartDownloadJob;
import app.content.DownloadLauncher;

@DebugMetadata(c = "welbemex.tordelor.dependencies.EntryPointDependenciesImpl$webContentViewModelCreator$2$3", f =
        "EntryPointDependenciesImpl.kt", l = {}, m = "invokeSuspend")
public final class WebDownloadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object downloadUrl;
    public final EntryPointDependenciesImpl owner;

    public WebDownloadContinuation(EntryPointDependenciesImpl owner, Continuation<? super WebDownloadContinuation> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per call gives each URL its own lambda, so overlapping invocations do not
        // overwrite each other's downloadUrl.
        WebDownloadContinuation copy = new WebDownloadContinuation(this.owner, (Continuation) continuation);
        copy.downloadUrl = value;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object downloadUrl, Object continuation) {
        // The String cast makes a non-string URL fail before the body runs.
        return ((WebDownloadContinuation) (Object) this.create((String) downloadUrl, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here; invoke always passes Unit, so the body proceeds.
        ResultKt.throwOnFailure(result);
        String url = (String) this.downloadUrl;
        DownloadLauncher downloadLauncher = this.owner.contentDownloader.getValue();
        // A null URL is rejected after the launcher is fetched but before the job is built.
        Intrinsics.checkNotNullParameter(url, "downloadUrl");
        StartDownloadJob job = new StartDownloadJob(downloadLauncher, url, null);
        // The job runs in downloadLauncher.coroutineScope, so its lifetime follows that scope and
        // not the caller's; EmptyCoroutineContext adds nothing to the scope's context.
        BuildersKt.launch(downloadLauncher.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
