package tordelor.plugin;

import androidx.lifecycle.ViewModel;

import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.databinding.FullscreenPluginBinding;

public final class FullscreenPluginViewModelBinder implements ViewModelBinder {

    public FullscreenPluginViewModelBinder() {
        // A ViewBindingResolver over this binder is passed at construction, so the provider lookup
        // is tied to this instance.
        c5.a_2.k(new ViewBindingResolver(this));
    }

    public final void bindViewModel(ba.g0_2 coroutineScope, y1.a_2 viewBinding, ViewModel viewModel) {
        // Callers must pass a FullscreenPluginBinding and a FullscreenPluginViewModel2. Any other
        // type fails with ClassCastException before the argument checks run.
        FullscreenPluginBinding binding = (FullscreenPluginBinding) viewBinding;
        FullscreenPluginViewModel2 fullscreenViewModel = (FullscreenPluginViewModel2) viewModel;
        r9.k_2.e(coroutineScope, "coroutineScope");
        r9.k_2.e(binding, "binding");
        r9.k_2.e(fullscreenViewModel, "viewModel");
        // Each value collected runs a new FullscreenBindCoroutine against this binding.
        ViewModelBinderUtilsKt.collectLiveData(null, coroutineScope, new FullscreenBindCoroutine(binding, this, null));
        throw null;
    }

    @Override
    public final cb.c_2 b() {
        return md.a_2.a_3.a();
    }
}
