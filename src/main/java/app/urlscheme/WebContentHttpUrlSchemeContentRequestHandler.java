/*
 * Handles http and https requests that are not app URLs. Each request first updates the intercept
 * flag on the shared JavaScriptPostInterceptHelper and clears its one-shot skipNext flag. The
 * request is then compared with the current ContentStack entry. The result is either Unhandled or
 * a Redirect that carries the intercept flag.
 */
package app.urlscheme;

import requesthandler.ContentRequestHandler;
import util.ContentRequestUtils;
import stack.ContentStack;
import stack.ContentStackEntry;
import kotlin.jvm.internal.Intrinsics;
import url.KgoUrl;
import app.content.ContentRequest;
import app.content.JavaScriptPostInterceptHelper;
import kotlin.text.StringsKt;
import timber.log.Timber;
import result.ContentRequestResult;

public final class WebContentHttpUrlSchemeContentRequestHandler implements ContentRequestHandler {
    public final ContentStack contentStack;
    public final JavaScriptPostInterceptHelper javaScriptPostInterceptHelper;

    static {
        StringsKt.take("WebContentHttpUrlSchemeContentRequestHandler", 23);
    }

    public WebContentHttpUrlSchemeContentRequestHandler(ContentStack contentStack, JavaScriptPostInterceptHelper javaScriptPostInterceptHelper) {
        Intrinsics.checkNotNullParameter(contentStack, "contentStack");
        Intrinsics.checkNotNullParameter(javaScriptPostInterceptHelper, "javaScriptPostInterceptHelper");
        this.contentStack = contentStack;
        this.javaScriptPostInterceptHelper = javaScriptPostInterceptHelper;
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        boolean canHandle = ContentRequestUtils.matchesSchemes(this, contentRequest, "http", "https") && !contentRequest.url.isAppUrl();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        KgoUrl renviTro = contentRequest.url;
        Intrinsics.checkNotNullParameter(renviTro, "renviTro");
        // Intercept is true when skipNext was set, whatever the host, or when the request host
        // equals baseHost. With skipNext false and a host that differs from baseHost, it becomes
        // false. The comparison is null-safe, so two null hosts count as equal.
        javaScriptPostInterceptHelper.intercept = javaScriptPostInterceptHelper.skipNext || Intrinsics.areEqual(renviTro.getHost(), javaScriptPostInterceptHelper.baseHost);
        // Clearing skipNext here means it affects only the next handled request.
        javaScriptPostInterceptHelper.skipNext = false;
        // Unhandled only when the current entry and the request's original URL are both valid,
        // neither has "_renvitro_externalbrowser" set to "1", and the request did not come from the
        // menu.
        ContentStackEntry contentStackEntry = (ContentStackEntry) contentStack.state.getValue();
        // An empty stack, where the current entry is null, goes straight to Redirect.
        if (contentStackEntry != null) {
            KgoUrl url = contentStackEntry.content.getUrl();
            if (url.isValid() && !Intrinsics.areEqual(url.getParam("_renvitro_externalbrowser"), "1")) {
                KgoUrl rootUrl = contentRequest.renviTro;
                if (rootUrl.isValid() && !Intrinsics.areEqual(rootUrl.getParam("_renvitro_externalbrowser"), "1") && contentRequest.origin != ContentRequest.Origin.MENU) {
                    return ContentRequestResult.Unhandled.INSTANCE;
                }
            }
        }
        // Redirect keeps the original request and the intercept flag computed above; the helper's
        // flag stays updated even on paths that return Unhandled.
        return new ContentRequestResult.Redirect(contentRequest, javaScriptPostInterceptHelper.intercept);
    }
}
