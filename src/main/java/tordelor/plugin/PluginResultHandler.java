package tordelor.plugin;

import app.content.ContentHolder;
import app.dependencies.ContentStackPusher;
import app.dependencies.ContentRouterSubmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the scope and the two callbacks used by PluginResultHandlerInit. onShowModal is used only
 * when a RenviTroResult asks for modal display.
 */
public final class PluginResultHandler {

    public final CoroutineScope coroutineScope;
    public final Function1<ContentHolder, Unit> onNavigate;
    public final Function1<ContentHolder, Unit> onShowModal;

    public PluginResultHandler(CoroutineScope coroutineScope, ContentStackPusher onNavigate, ContentRouterSubmitter onShowModal) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.coroutineScope = coroutineScope;
        this.onNavigate = onNavigate;
        this.onShowModal = onShowModal;
    }
}
