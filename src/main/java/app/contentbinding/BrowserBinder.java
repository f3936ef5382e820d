package app.contentbinding;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import welbemex.tordelor.content.viewbinding.ViewBinder;
import welbemex.tordelor.databinding.BrowserControlBinding;

/**
 * Binds a BrowserControlBinding to a BrowserViewModel by starting four coroutine bodies in the
 * caller's scope.
 */
public final class BrowserBinder implements ViewBinder {
    public final Lazy service$delegate;

    public BrowserBinder() {
        LazyThreadSafetyMode[] modes = LazyThreadSafetyMode.values();
        // The service is looked up on first access, not when the binder is constructed.
        service$delegate = c5.a_2.k(new ResolveServiceInitializer(this));
    }

    @Override
    public final cb.c_2 b() {
        return md.a_2.a_3.a();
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
        androidx.biometric.u_2.u(coroutineScope, null, null, new ScreenBindCoroutine(browserViewModel, browserControlBinding, this, (Continuation<? super ScreenBindCoroutine>) null), 3);
        androidx.biometric.u_2.u(coroutineScope, null, null, new ViewModelBindCollector(browserViewModel, browserControlBinding, this, (Continuation<? super ViewModelBindCollector>) null), 3);
        androidx.biometric.u_2.u(coroutineScope, null, null, new ScreenBindCollector(browserViewModel, browserControlBinding, this, (Continuation<? super ScreenBindCollector>) null), 3);
        androidx.biometric.u_2.u(coroutineScope, null, null, new ViewModelBindCoroutine(browserViewModel, browserControlBinding, this, (Continuation<? super ViewModelBindCoroutine>) null), 3);
    }
}
