/*
 * Claims requests whose content is a download URL and hands them to a callback that reports
 * success as a boolean. Handling returns Handled when the callback returns true, and Failed with
 * the original request when it returns false.
 */
package app.renvitro;

import kotlin.text.StringsKt;

import app.content.ContentRequest;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import requesthandler.ContentRequestHandler;

import result.ContentRequestResult;

import timber.log.Timber;

import util.ContentRequestUtils;

/**
 * Handles Download KgoURLs by passing the content request to a callback function for processing.
 */
public final class DownloadRenviTroContentRequestHandler implements ContentRequestHandler {

    /**
     * Set from a StartContentDownloadFunction, so it forwards to a download launcher's
     * startContentDownload.
     */
    public final Function1<ContentRequest, Boolean> handleContent;

    static {
        StringsKt.take("DownloadRenviTroContentRequestHandler", 23);
    }

  public DownloadRenviTroContentRequestHandler(StartContentDownloadFunction handleContent) {
        this.handleContent = handleContent;
    }

    @Override
    public boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        boolean canHandle = contentRequest.content.isDownloadUrl();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        // The Boolean is unboxed here, so a null return from the callback throws
        // NullPointerException.
        boolean result = handleContent.invoke(contentRequest);
        return result ? ContentRequestResult.Handled.INSTANCE : new ContentRequestResult.Failed(contentRequest);
    }

}
