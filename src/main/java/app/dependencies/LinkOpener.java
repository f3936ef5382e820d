package app.dependencies;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.content.ContentRequest;
import links.LinkItem;
import tordelor.request.RequestParams;
import stack.ContentStack;

public final class LinkOpener extends FunctionReferenceImpl implements Function1 {
    public LinkOpener(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        LinkItem link = (LinkItem) p0;
        Intrinsics.checkNotNullParameter(link, "p0");

        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.receiver;

        // The link's URL is wrapped in a RequestParams, and that request and the link form a new
        // ContentRequest.
        String url = link.getUrl();
        Intrinsics.checkNotNull(url);
        RequestParams requestParams = new RequestParams(
                url, null, null, false, 30);
        ContentRequest newContentRequest = new ContentRequest(link, requestParams, null, null, null, 124);

        // Routing order: the owner's content stack if it has a web fragment, otherwise the
        // fallback stack if it has one, otherwise the content router.
        if (owner.getContentStack().mobileWebFragment != null) {
            owner.getContentStack().push(newContentRequest);
        } else {
            Lazy<ContentStack> fallbackStack = owner.fallbackStack;
            if (fallbackStack.getValue().mobileWebFragment != null) {
                fallbackStack.getValue().push(newContentRequest);
            } else {
                owner.getContentRouter().submit(newContentRequest);
            }
        }

        return Unit.INSTANCE;
    }
}
