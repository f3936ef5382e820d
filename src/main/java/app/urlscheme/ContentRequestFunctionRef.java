package app.urlscheme;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentRequest;
import app.content2.DownloadLauncher;

/**
 * Function reference that forwards a ContentRequest to startContentDownload on its
 * DownloadLauncher receiver.
 */
public final class ContentRequestFunctionRef extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ContentRequest contentRequest = (ContentRequest) obj;
        // A null argument fails here, before the launcher is called.
        Intrinsics.checkNotNullParameter(contentRequest, "p0");
        return ((DownloadLauncher) this.receiver).startContentDownload(contentRequest);
    }

    public ContentRequestFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
