/*
 * Binds a full-screen plugin layout to its view model by collecting the view model's toolbar
 * LiveData in the caller's scope and running a FullscreenBindCoroutine for each value. The binder
 * registry needed for the toolbar is looked up through Koin only on first use, under a
 * synchronized lazy. FullscreenBindCoroutine reads it back through getViewBindingProvider.
 */
package tordelor.plugin;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import welbemex.tordelor.content.viewbinding.ViewBindingProvider;
import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.databinding.FullscreenPluginBinding;

public final class FullscreenPluginViewModelBinder implements ViewModelBinder {

    /** The binder registry, resolved from Koin when first read. */
    public final Lazy viewBindingProvider;

    public final ViewBindingProvider getViewBindingProvider() {
        // The first call runs ViewBindingResolver; later calls return the same cached provider.
        return (ViewBindingProvider) this.viewBindingProvider.getValue();
    }

    public FullscreenPluginViewModelBinder() {
        // SYNCHRONIZED makes concurrent first reads resolve the provider only once.
        this.viewBindingProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewBindingResolver(this));
    }

    public final void bindViewModel(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // Callers must pass a FullscreenPluginBinding and a FullscreenPluginViewModel. Any other
        // type fails with ClassCastException before the argument checks run.
        FullscreenPluginBinding binding = (FullscreenPluginBinding) viewBinding;
        FullscreenPluginViewModel fullscreenViewModel = (FullscreenPluginViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(fullscreenViewModel, "viewModel");
        // The lambda is a template with a null continuation holding the binding and this binder;
        // each time it is invoked with a value, it makes a fresh copy for that value.
        ViewModelBinderUtilsKt.collectLiveData(fullscreenViewModel.toolbarViewModel, coroutineScope, new FullscreenBindCoroutine(binding, this, null));
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // The interface entry point only forwards, so the casts in bindViewModel apply to every
        // caller.
        bindViewModel(coroutineScope, viewBinding, viewModel);
    }

    @Override
    public final Koin getKoin() {
        // Uses Koin's default lookup; ViewBindingResolver reaches Koin through this when the
        // component has no scope of its own.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
