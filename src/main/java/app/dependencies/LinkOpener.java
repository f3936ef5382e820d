package app.dependencies;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentRequest;
import links.LinkItem;
import net.UrlRequest;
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

        // The link's URL is wrapped in a UrlRequest, and that request and the link form a new
        // ContentRequest.
        String url = link.getUrl();
        Intrinsics.checkNotNull(url);
        UrlRequest urlRequest = new UrlRequest(
                url, null, null, false, 30);
        ContentRequest newContentRequest = new ContentRequest(link, urlRequest, null, null, null, 124);

        // Routing order: the owner's content stack if it has a web fragment, otherwise the
        // fallbackStack stack if it has one, otherwise the content router.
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
