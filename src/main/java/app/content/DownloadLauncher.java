/*
 * Starts content downloads in the background from a ContentRequest. The constructor stores the
 * download collaborators and the application context. startContentDownload takes the request's URL
 * and launches StartDownloadJob in the supplied scope, passing this launcher so the job can reach
 * those collaborators.
 */
package app.content;

import android.content.Context;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import download.DownloadManagerFacade;
import download.DownloadResultHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import snackbar.SnackbarHelper;

public final class DownloadLauncher {
    public final CoroutineScope coroutineScope;
    public final DownloadManagerFacade downloadManagerFacade;
    public final DownloadResultHandler downloadResultHandler;
    public final SnackbarHelper snackbarHelper;
    public final Context applicationContext;

    public DownloadLauncher(Context context, CoroutineScope coroutineScope, DownloadManagerFacade downloadManagerFacade,
            DownloadResultHandler downloadResultHandler, SnackbarHelper snackbarHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(downloadManagerFacade, "downloadManagerFacade");
        Intrinsics.checkNotNullParameter(downloadResultHandler, "downloadResultHandler");
        Intrinsics.checkNotNullParameter(snackbarHelper, "snackbarHelper");
        this.coroutineScope = coroutineScope;
        this.downloadManagerFacade = downloadManagerFacade;
        this.downloadResultHandler = downloadResultHandler;
        this.snackbarHelper = snackbarHelper;
        // Only the application context is kept, so the launcher holds no reference to the context
        // that was passed in.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.applicationContext = applicationContext;
    }

    public final boolean startContentDownload(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        String url = contentRequest.renviTro.getUrl();
        // A request without a URL is refused with false, and nothing is launched.
        if (url == null) {
            return false;
        }
        StartDownloadJob startDownloadJob = new StartDownloadJob(this, url, null);
        // launch returns immediately, so true means a job was started, not that the download
        // succeeded.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, startDownloadJob);
        return true;
    }
}
