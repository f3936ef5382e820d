package app.dependencies;

import app.content2.MultiPipelineManager;
import app.content2.UpdateActiveIndexCoroutine;

public final class PageLoadRequester extends r9.a_2 implements q9.l_2 {
    public PageLoadRequester(
            int i,
            Object multiPipelineManager,
            Class multiPipelineManagerClass,
            String i3,
            String updateActiveIndexFunction,
            int compileThreadClass) {
        super(i, multiPipelineManager, multiPipelineManagerClass, i3, updateActiveIndexFunction, compileThreadClass);
    }

    @Override
    public final Object invoke(Object index) {
        int i = ((Number) index).intValue();
        MultiPipelineManager manager = (MultiPipelineManager) this.f;
        manager.getClass();
        // Passes UpdateActiveIndexCoroutine, with the index and false, to androidx.biometric.u_2.u
        // in the manager's own scope, then returns unit.
        UpdateActiveIndexCoroutine coroutine = new UpdateActiveIndexCoroutine(manager, i, false, null);
        androidx.biometric.u_2.u(manager.scope, null, null, coroutine, 3);
        return g9.n_2.a;
    }
}
