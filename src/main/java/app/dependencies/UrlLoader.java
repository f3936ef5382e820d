package app.dependencies;

import app.content2.ExternalBrowserOpenCoroutine;
import app.content2.UrlOpener;

public final class UrlLoader extends r9.j_2 implements q9.l_2 {
    public UrlLoader(int i, Object cxt, Class urlLoaderClass, String i3, String contextClass, int applyContentStateClass) {
        super(i, cxt, urlLoaderClass, i3, contextClass, applyContentStateClass);
    }

    @Override
    public final Object invoke(Object url) {
        String p0 = (String) url;
        r9.k_2.e(p0, "p0");
        // The bound receiver is a UrlOpener; the URL goes to a new ExternalBrowserOpenCoroutine
        // run in that opener's scope.
        UrlOpener cxt = (UrlOpener) this.g;
        cxt.getClass();
        ExternalBrowserOpenCoroutine job = new ExternalBrowserOpenCoroutine(cxt, p0, null);
        androidx.biometric.u_2.u(cxt.scope, null, null, job, 3);
        return g9.n_2.a;
    }
}
