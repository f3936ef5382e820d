package ya;

import kotlin.jvm.functions.Function0;

import urls.KgoUrlCreator;

/**
 * The URL creator's three providers under the names the user-menu code reads them by (app URL,
 * base URL, application id). Each hands on to urls.KgoUrlCreator's provider when it is called.
 */
public final class c_2 {
    public static final Function0<String> h = () -> provider(KgoUrlCreator.getAppUrl).invoke();
    public static final Function0<String> i = () -> provider(KgoUrlCreator.getBaseUrl).invoke();
    public static final Function0<String> j = () -> provider(KgoUrlCreator.getApplicationId).invoke();

    private c_2() {
    }

    private static Function0<String> provider(Function0<String> provider) {
        if (provider == null) {
            throw new IllegalStateException("KgoUrlCreator.init() must be called before calling create()");
        }
        return provider;
    }
}
