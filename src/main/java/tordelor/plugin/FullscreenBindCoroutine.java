/*
 * Binds the toolbar part of the full-screen plugin view. Each ToolbarViewModel value it is given
 * runs one copy of this suspend lambda. That copy inflates a toolbar layout into the binding's
 * toolbarContainer and hands it to the toolbar binder taken from the registry.
 * FullscreenPluginViewModelBinder builds the template instance with the binding and itself. invoke
 * then copies it through create with the new value before invokeSuspend does the work. A null
 * value inflates and binds nothing.
 */
package tordelor.plugin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.CoroutineScopeKt;
import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.databinding.FullscreenPluginBinding;
import toolbar.ToolbarViewModel;

@DebugMetadata(c = "welbemex.tordelor.plugin.FullscreenPluginViewModelBinder$bind$1", f = "FullscreenPluginViewModelBinder.kt", l = {40}, m = "invokeSuspend")
public final class FullscreenBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The full-screen layout whose toolbarContainer receives the inflated toolbar; every copy made
    // in create shares it.
    public final FullscreenPluginBinding binding;
    // Supplies the binder registry through getViewBindingProvider.
    public final FullscreenPluginViewModelBinder binder;

    // The value this copy handles, set by create before invokeSuspend reads it; null means no
    // toolbar.
    public Object toolbarViewModel;

    public FullscreenBindCoroutine(FullscreenPluginBinding fullscreenPluginBinding, FullscreenPluginViewModelBinder fullscreenPluginViewModelBinder, Continuation continuation) {
        super(2, continuation);
        this.binding = fullscreenPluginBinding;
        this.binder = fullscreenPluginViewModelBinder;
    }

    // A fresh instance is created per value so that runs never share state. The collected value is
    // stored in toolbarViewModel for invokeSuspend.
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FullscreenBindCoroutine fullscreenBindCoroutine = new FullscreenBindCoroutine(this.binding, this.binder, continuation);
        fullscreenBindCoroutine.toolbarViewModel = obj;
        return (Continuation<Unit>) (Continuation) fullscreenBindCoroutine;
    }

    public final Object invoke(Object obj, Object continuation) {
        // Ignores its own continuation's result and resumes the fresh copy with Unit, so the
        // binding work runs within this call without suspending.
        return ((FullscreenBindCoroutine) (Object) create((ToolbarViewModel) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure; a successful value is not used.
        ResultKt.throwOnFailure(result);
        if (this.toolbarViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(this.binding.toolbarContainer, "toolbarContainer");
            // Uses ToolbarBinderInflater, so the returned binding is a ToolbarViewModel2Binding
            // inflated against toolbarContainer.
            ViewBinding toolbarBinding = ViewModelBinderUtilsKt.inflateBinding(this.binding.toolbarContainer, ToolbarBinderInflater.INSTANCE, true);
            // The toolbar's binder from the registry binds it for as long as this value is the
            // latest: the next one cancels this run's scope.
            ViewModelBinder toolbarBinder = (ViewModelBinder) this.binder.getViewBindingProvider().getBinders().get(ToolbarViewModel.class).invoke();
            // The scope is built from this coroutine's own context, so the toolbar's bound work is
            // tied to this run's Job.
            toolbarBinder.bind(CoroutineScopeKt.CoroutineScope(getContext()), toolbarBinding, (ToolbarViewModel) this.toolbarViewModel);
        }
        return Unit.INSTANCE;
    }
}
