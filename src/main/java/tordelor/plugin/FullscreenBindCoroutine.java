package tordelor.plugin;

import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.databinding.FullscreenPluginBinding;
import toolbar.ToolbarViewModel;

@l9.e_2(c = "welbemex.tordelor.plugin.FullscreenPluginViewModelBinder$bind$1", f = "FullscreenPluginViewModelBinder.kt", l = {40}, m = "invokeSuspend")
public final class FullscreenBindCoroutine extends l9.h_2 implements q9.p_2 {

    public final FullscreenPluginBinding binding;
    public final FullscreenPluginViewModelBinder binder;

    public Object scope;

    public FullscreenBindCoroutine(FullscreenPluginBinding fullscreenPluginBinding, FullscreenPluginViewModelBinder fullscreenPluginViewModelBinder, j9.d_2 continuation) {
        super(2, continuation);
        this.binding = fullscreenPluginBinding;
        this.binder = fullscreenPluginViewModelBinder;
    }

    // A fresh instance is created per value so that runs never share scope. The collected value is
    // stored in scope for invokeSuspend.
    public final j9.d_2 create(Object obj, j9.d_2 continuation) {
        FullscreenBindCoroutine fullscreenBindCoroutine = new FullscreenBindCoroutine(this.binding, this.binder, continuation);
        fullscreenBindCoroutine.scope = obj;
        return fullscreenBindCoroutine;
    }

    public final Object invoke(Object obj, Object continuation) {
        return ((FullscreenBindCoroutine) create((ToolbarViewModel) obj, (j9.d_2) continuation)).invokeSuspend(g9.n_2.a);
    }

    public final Object invokeSuspend(Object result) {
        k9.a_2 coroutineSingletons = k9.a_2.COROUTINE_SUSPENDED;
        g9.i_2.b(result);
        // A null toolbar view model skips inflation, and the run completes normally.
        if (((ToolbarViewModel) this.scope) != null) {
            this.binding.getClass();
            r9.k_2.d(null, "toolbarContainer");
            // The toolbar layout is inflated through ToolbarBinderInflater with attach-to-parent
            // set to true.
            ViewModelBinderUtilsKt.inflateBinding(null, ToolbarBinderInflater.INSTANCE, true);
            throw null;
        }
        return g9.n_2.a;
    }
}
