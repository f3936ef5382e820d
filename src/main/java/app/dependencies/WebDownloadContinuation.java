package app.dependencies;

import app.content2.DownloadJob;
import app.content2.DownloadLauncher;

@l9.e_2(c = "welbemex.tordelor.dependencies.EntryPointDependenciesImpl$webContentViewModelCreator$2$3", f =
        "EntryPointDependenciesImpl.kt", l = {}, m = "invokeSuspend")
public final class WebDownloadContinuation extends l9.h_2 implements q9.p_2 {
    public Object result;
    public final EntryPointDependenciesImpl owner;

    public WebDownloadContinuation(EntryPointDependenciesImpl owner, j9.d_2<? super WebDownloadContinuation> d_) {
        super(2, (j9.d_2) d_);
        this.owner = owner;
    }

    @Override
    public final j9.d_2<g9.n_2> create(Object result, j9.d_2<?> continuation) {
        WebDownloadContinuation copy = new WebDownloadContinuation(this.owner, (j9.d_2) continuation);
        copy.result = result;
        return (j9.d_2<g9.n_2>) (j9.d_2) copy;
    }

    @Override
    public final Object invoke(Object downloadUrl, Object resultHolder) {
        // Runs the fresh copy immediately; its body never suspends, so unit comes back
        // synchronously.
        return ((WebDownloadContinuation) (Object) this.create((String) downloadUrl, (j9.d_2) resultHolder))
                .invokeSuspend(g9.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object any) {
        k9.a_2 a_ = k9.a_2.COROUTINE_SUSPENDED;
        g9.i_2.b(any);
        String downloadUrl = (String) this.result;
        DownloadLauncher downloadLauncher = (DownloadLauncher) this.owner.contentDownloader.getValue();
        downloadLauncher.getClass();
        r9.k_2.e(downloadUrl, "downloadUrl");
        DownloadJob job = new DownloadJob(downloadLauncher, downloadUrl, null);
        // The download job runs in the launcher's scope, not in this coroutine's.
        androidx.biometric.u_2.u(downloadLauncher.scope, null, null, job, 3);
        return g9.n_2.a;
    }
}
