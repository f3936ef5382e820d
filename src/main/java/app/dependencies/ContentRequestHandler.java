package app.dependencies;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentRequest;
import links.LinkItem;
import tordelor.request.RequestParams;
import stack.ContentStack;

public final class ContentRequestHandler extends FunctionReferenceImpl implements Function1 {
    public ContentRequestHandler(
            int i,
            Object entryPointDependenciesImpl,
            Class contentRequestHandlerClass,
            String i3,
            String handleContentRequestFunction,
            int compileThreadClass) {
        super(i, entryPointDependenciesImpl, contentRequestHandlerClass, i3, handleContentRequestFunction, compileThreadClass);
    }

    @Override
    public final Object invoke(Object p0) {
        LinkItem newSnippetToken = (LinkItem) p0;
        Intrinsics.checkNotNullParameter(newSnippetToken, "p0");

        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.receiver;
        owner.getClass();

        // The link's URL is wrapped in a RequestParams, and that request and the link form a new
        // ContentRequest.
        String url = newSnippetToken.getUrl();
        Intrinsics.checkNotNull(url);
        RequestParams type = new RequestParams(
                url, null, null, false, 30);
        ContentRequest newContentRequest = new ContentRequest(newSnippetToken, type, null, null, null, 124);

        // Routing order: the owner's content stack if it has a web fragment, otherwise the
        // contentListNext stack if it has one, otherwise the content router.
        if (owner.getContentStack().mobileWebFragment != null) {
            owner.getContentStack().push(newContentRequest);
        } else {
            Lazy contentListNext = owner.contentListNext;
            if (((ContentStack)contentListNext.getValue()).mobileWebFragment != null) {
                ((ContentStack)contentListNext.getValue()).push(newContentRequest);
            } else {
                owner.getContentRouter().submit(newContentRequest);
            }
        }

        return Unit.INSTANCE;
    }
}
