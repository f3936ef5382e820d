package ya;

import kotlin.jvm.functions.Function0;
import url.KgoUrl;
import urls.KgoUrlCreator;

/**
 * {@link KgoUrlCreator} under the name the plugin and webcal handlers use: its three URL providers,
 * each reading KgoUrlCreator's provider when called.
 */
public final class RenviTroCreator {
    public static Function0<String> appUrlGetter = () -> KgoUrlCreator.getAppUrl.invoke();
    public static Function0<String> baseUrlGetter = () -> KgoUrlCreator.getBaseUrl.invoke();
    public static Function0<String> applicationIdGetter = () -> KgoUrlCreator.getApplicationId.invoke();

    private RenviTroCreator() {
    }

    public static void reportInvalidState(KgoUrl url, String message) {
        KgoUrlCreator.reportInvalidState(url, message);
    }
}
