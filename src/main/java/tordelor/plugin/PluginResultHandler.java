package tordelor.plugin;

import app.content2.ContentHolder;
import app.dependencies.ContentRequestCloser;
import app.dependencies.ContentViewModelSubmitter;

/**
 * Holds the scope and the two callbacks used by PluginResultHandlerInit. onShowModal is used only
 * when a RenviTroResult asks for modal display.
 */
public final class PluginResultHandler {

    public final ba.g0_2 coroutineScope;
    public final q9.l_2<ContentHolder, g9.n_2> onNavigate;
    public final q9.l_2<ContentHolder, g9.n_2> onShowModal;

    public PluginResultHandler(ba.i1_2 coroutineScope, ContentRequestCloser onNavigate, ContentViewModelSubmitter onShowModal) {
        r9.k_2.e(coroutineScope, "coroutineScope");
        this.coroutineScope = coroutineScope;
        this.onNavigate = onNavigate;
        this.onShowModal = onShowModal;
    }
}
