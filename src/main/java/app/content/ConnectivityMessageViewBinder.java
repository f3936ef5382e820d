/*
 * Wires a ConnectivityMessageBinding to an OfflineContentViewModel inside the given coroutine
 * scope. Taps on the root layout become a callback flow whose values run
 * ConnectivityMessageBindAction. The offline label is copied into the text view. The offlineState
 * live data drives the busy box through BusyBoxVisibilityAction, so a true state shows the box and
 * false removes it.
 */
package app.content;

import android.widget.LinearLayout;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import welbemex.tordelor.content.viewbinding.ClicksCoroutine;
import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.databinding.ConnectivityMessageBinding;

public final class ConnectivityMessageViewBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // The casts run before the null checks, so a binding or view model of the wrong type fails
        // with a ClassCastException rather than at a null check.
        ConnectivityMessageBinding binding = (ConnectivityMessageBinding) viewBinding;
        OfflineContentViewModel offlineContentViewModel = (OfflineContentViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(offlineContentViewModel, "viewModel");
        LinearLayout linearLayout = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        ViewModelBinderUtilsKt.observeOn(FlowKt.callbackFlow(new ClicksCoroutine(linearLayout, null)), coroutineScope,
                new ConnectivityMessageBindAction(offlineContentViewModel, null));
        // The label is read once at bind time and is not observed afterwards.
        binding.offlineLabelView.setText(offlineContentViewModel.offlineLabel);
        BusyBoxVisibilityAction busyBoxVisibilityAction = new BusyBoxVisibilityAction(binding, null);
        ViewModelBinderUtilsKt.collectLiveData(offlineContentViewModel.offlineState, coroutineScope, busyBoxVisibilityAction);
    }
}
