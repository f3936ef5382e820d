package app.dependencies;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.content2.ExternalBrowserOpenCoroutine;
import app.content2.UrlOpener;

public final class BrowserUrlOpener extends FunctionReferenceImpl implements Function1 {
    public BrowserUrlOpener(int i, Object cxt, Class urlLoaderClass, String i3, String contextClass, int applyContentStateClass) {
        super(i, cxt, urlLoaderClass, i3, contextClass, applyContentStateClass);
    }

    @Override
    public final Object invoke(Object url) {
        String p0 = (String) url;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The bound receiver is a UrlOpener; the URL goes to a new ExternalBrowserOpenCoroutine
        // run in that opener's scope.
        UrlOpener cxt = (UrlOpener) this.receiver;
        cxt.getClass();
        ExternalBrowserOpenCoroutine job = new ExternalBrowserOpenCoroutine(cxt, p0, null);
        BuildersKt.launch(cxt.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
