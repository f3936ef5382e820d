/*
 * Routes renvitro requests that ask for the internal browser to a callback that shows them,
 * reporting every such request as Handled.
 */
package app.renvitro;

import kotlin.text.StringsKt;

import app.content.ContentRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import requesthandler.ContentRequestHandler;

import result.ContentRequestResult;

import timber.log.Timber;

import url.KgoUrl;

import util.ContentRequestUtils;

/**
 * Handles internal browser KgoURLs by passing the content request to a callback function
 * for processing.
 * Is able to process renvitro schemes that contain the `_renvitro_nativebrowser` query parameter with
 * the value `internal`.
 */
public final class InternalBrowserRenviTroContentRequestHandler implements ContentRequestHandler {

    public final Function1<ContentRequest, Unit> handleModalContent;

    static {
        StringsKt.take("InternalBrowserRenviTroContentRequestHandler", 23);
    }

    public InternalBrowserRenviTroContentRequestHandler(Function1<? super ContentRequest, Unit> handleModalContent) {
        Intrinsics.checkNotNullParameter(handleModalContent, "handleModalContent");
        // The cast narrows the accepted contravariant function to the exact parameter type, so the
        // field can be invoked with a ContentRequest.
        this.handleModalContent = (Function1<ContentRequest,Unit>) handleModalContent;
    }

    @Override
    public boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        KgoUrl content = contentRequest.content;

        // Comparing from the literal means a missing _renvitro_nativebrowser parameter gives false
        // instead of throwing. A value such as "external" is also declined.
        boolean isInternalBrowser = content.isRenviTro()
                && "internal".equals(content.getParam("_renvitro_nativebrowser"));

        Timber.d("canHandleContentRequest: " + isInternalBrowser);
        return isInternalBrowser;
    }

    @Override
    public ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        // The callback returns Unit, so any failure inside it surfaces only as an exception, never
        // as a Failed result.
        handleModalContent.invoke(contentRequest);
        return ContentRequestResult.Handled.INSTANCE;
    }

}
