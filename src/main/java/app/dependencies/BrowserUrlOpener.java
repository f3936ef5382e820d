/*
 * A one-argument callable bound to a UrlOpener: each call takes a URL string and launches an
 * ExternalBrowserOpenCoroutine for it in the opener's scope. It returns unit without waiting for
 * the browser to open.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.content.ExternalBrowserOpenCoroutine;
import app.content.UrlOpener;

public final class BrowserUrlOpener extends FunctionReferenceImpl implements Function1 {
    public BrowserUrlOpener(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        String url = (String) p0;
        // A null URL fails here before any coroutine is started, and a non-String argument has
        // already failed at the cast above.
        Intrinsics.checkNotNullParameter(url, "p0");
        // The bound receiver is a UrlOpener; the URL goes to a new ExternalBrowserOpenCoroutine
        // run in that opener's scope.
        UrlOpener opener = (UrlOpener) this.receiver;
        ExternalBrowserOpenCoroutine job = new ExternalBrowserOpenCoroutine(opener, url, null);
        BuildersKt.launch(opener.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
