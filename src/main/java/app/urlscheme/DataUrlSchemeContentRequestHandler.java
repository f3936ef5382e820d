/*
 * Accepts content requests whose URL scheme is data. Each handled request is checked with
 * ContentRequestUtils.validate, and the method then returns Unhandled without acting on the URL
 * itself.
 */
package app.urlscheme;

import requesthandler.ContentRequestHandler;
import util.ContentRequestUtils;
import kotlin.jvm.internal.Intrinsics;
import app.content.ContentRequest;
import kotlin.text.StringsKt;
import timber.log.Timber;
import result.ContentRequestResult;

public final class DataUrlSchemeContentRequestHandler implements ContentRequestHandler {
    static {
        StringsKt.take("DataUrlSchemeContentRequestHandler", 23);
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        // Matching uses the shared scheme check with data as the only accepted scheme, and the
        // outcome is logged before it is returned.
        boolean canHandle = ContentRequestUtils.matchesSchemes(this, contentRequest, "data");
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        return ContentRequestResult.Unhandled.INSTANCE;
    }
}
