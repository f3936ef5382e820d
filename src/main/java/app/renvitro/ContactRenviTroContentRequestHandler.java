/*
 * Claims requests whose content reports a contact URL, and handles them by opening the content's
 * tel URL through ContactOpener.
 */
package app.renvitro;

import android.content.Context;

import kotlin.text.StringsKt;

import app.content.ContentRequest;

import kotlin.jvm.internal.Intrinsics;


import opener.ContactOpener;

import requesthandler.ContentRequestHandler;

import result.ContentRequestResult;

import timber.log.Timber;

import util.ContentRequestUtils;

/**
 * Handles Contact KgoURLs by opening the contact URL.
 */
public final class ContactRenviTroContentRequestHandler implements ContentRequestHandler {

    /**
     * Used only to open the contact, and kept as passed in rather than reduced to the application
     * context.
     */
    public final Context context;

    static {
        StringsKt.take("ContactRenviTroContentRequestHandler", 23);
    }

    public ContactRenviTroContentRequestHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        // The decision rests solely on the URL's own contact check, and it is logged at debug
        // level to trace handler selection.
        boolean canHandle = contentRequest.content.isContactUrl();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        String telUrl = contentRequest.content.getTelUrl();
        ContactOpener.open(context, telUrl);
        // Handled is returned whenever ContactOpener.open returns normally, because there is no
        // failure result on this path.
        return ContentRequestResult.Handled.INSTANCE;
    }

}
