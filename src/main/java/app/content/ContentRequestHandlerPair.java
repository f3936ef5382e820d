/*
 * Value object holding a content request handler together with a JavaScript POST intercept helper;
 * equality, hashing and the text form are all built from both fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;
import requesthandler.ContentRequestHandler;
import requesthandler.DefaultContentRequestHandler;

public final class ContentRequestHandlerPair {
    public final ContentRequestHandler contentRequestHandler;
    public final JavaScriptPostInterceptHelper javaScriptPostInterceptHelper;

    /**
     * Only the default handler type is accepted here, although the field is declared with the
     * broader interface type.
     */
    public ContentRequestHandlerPair(DefaultContentRequestHandler contentRequestHandler, JavaScriptPostInterceptHelper javaScriptPostInterceptHelper) {
        this.contentRequestHandler = contentRequestHandler;
        this.javaScriptPostInterceptHelper = javaScriptPostInterceptHelper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentRequestHandlerPair)) {
            return false;
        }
        ContentRequestHandlerPair contentRequestHandlerPair = (ContentRequestHandlerPair) obj;
        // Members are compared with areEqual, so two pairs whose members are equal but distinct
        // objects are still equal.
        if (!Intrinsics.areEqual(this.contentRequestHandler, contentRequestHandlerPair.contentRequestHandler)) {
            return false;
        }
        return Intrinsics.areEqual(this.javaScriptPostInterceptHelper, contentRequestHandlerPair.javaScriptPostInterceptHelper);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the handler's hash plus the helper's hash. For example, hashes 2
        // and 5 give 67. This stays consistent with equals, which compares the same two fields.
        return this.javaScriptPostInterceptHelper.hashCode() + (this.contentRequestHandler.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ContentRequestHandlerAndJavaScriptPostInterceptHelper(contentRequestHandler=" + this.contentRequestHandler + ", javaScriptPostInterceptHelper=" + this.javaScriptPostInterceptHelper + ")";
    }
}
