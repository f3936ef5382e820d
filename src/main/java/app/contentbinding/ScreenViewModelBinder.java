/*
 * Binder that casts the generic binding and view model to the screen types, then launches separate
 * coroutines for bottom navigation, navigation, screen and toolbar binding, each receiving this
 * binder. It also exposes a ViewModelBinderUtils that is resolved lazily from Koin through
 * getService.
 */
package app.contentbinding;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import welbemex.tordelor.content.viewbinding.ViewBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils;
import welbemex.tordelor.databinding.ScreenViewModelBinding;

/**
 * Binds a ScreenViewModelBinding to a ScreenViewModel by starting four coroutine bodies in the
 * caller's scope.
 */
public final class ScreenViewModelBinder implements ViewBinder {
    /**
     * Its value is resolved on first access through ResolveServiceInitializer, which asks Koin for
     * ViewModelBinderUtils.
     */
    public final Lazy lazyService;

    public ScreenViewModelBinder() {
        // SYNCHRONIZED means concurrent first reads resolve the value only once. Passing this
        // during construction only stores the reference, because the lookup waits until the value
        // is read.
        lazyService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ResolveServiceInitializer(this));
    }

    /** The binder registry, looked up on first use. */
    public final Lazy<ViewModelBinderUtils> getService() {
        // Returns the Lazy wrapper rather than the resolved service, so the Koin lookup happens
        // only when a caller reads its value.
        return (Lazy<ViewModelBinderUtils>) lazyService;
    }

    @Override
    public final Koin getKoin() {
        // Uses the default Koin lookup that KoinComponent provides.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(viewBinding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // These casts throw if the binding or view model has another type, and they run before any
        // coroutine is launched.
        ScreenViewModel screenViewModel = (ScreenViewModel) viewModel;
        ScreenViewModelBinding screenViewModelBinding = (ScreenViewModelBinding) viewBinding;
        // All four jobs are children of the given scope with no extra context, so cancelling that
        // scope stops every one of them. A null continuation is passed because launch supplies its
        // own completion.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomNavigationBindCoroutine(screenViewModel, screenViewModelBinding, this, (Continuation<? super BottomNavigationBindCoroutine>) null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigationBindCollector(screenViewModel, screenViewModelBinding, this, (Continuation<? super NavigationBindCollector>) null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenBindCollector(screenViewModel, screenViewModelBinding, this, (Continuation<? super ScreenBindCollector>) null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolbarBindCoroutine(screenViewModel, screenViewModelBinding, this, (Continuation<? super ToolbarBindCoroutine>) null));
    }
}
