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
import welbemex.tordelor.databinding.BrowserControlBinding;

/**
 * Binds a BrowserControlBinding to a BrowserViewModel by starting four coroutine bodies in the
 * caller's scope.
 */
public final class BrowserBinder implements ViewBinder {
    public final Lazy lazyService;

    public BrowserBinder() {
        // The service is looked up on first access, not when the binder is constructed.
        lazyService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ResolveServiceInitializer(this));
    }

    /** The binder registry, looked up on first use. */
    public final Lazy<ViewModelBinderUtils> getService() {
        return (Lazy<ViewModelBinderUtils>) lazyService;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(viewBinding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Both casts are unchecked, so other binding or view-model types throw ClassCastException.
        BrowserViewModel browserViewModel = (BrowserViewModel) viewModel;
        BrowserControlBinding browserControlBinding = (BrowserControlBinding) viewBinding;
        // Each body is started separately in the same scope. Beyond call order, the code imposes
        // no ordering between them.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenBindCoroutine(browserViewModel, browserControlBinding, this, (Continuation<? super ScreenBindCoroutine>) null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelBindCollector(browserViewModel, browserControlBinding, this, (Continuation<? super ViewModelBindCollector>) null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenBindCollector(browserViewModel, browserControlBinding, this, (Continuation<? super ScreenBindCollector>) null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelBindCoroutine(browserViewModel, browserControlBinding, this, (Continuation<? super ViewModelBindCoroutine>) null));
    }
}
