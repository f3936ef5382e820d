/*
 * Binds a close row. It sets the button's content description from the view model's title and
 * turns each click of that button into a call of the view model's onClick through
 * CloseUserMenuBindAction.
 */
package usermenu;

import android.view.View;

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
import welbemex.tordelor.databinding.CloseUserMenuViewModelBinding;

public final class CloseUserMenuViewModelBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // The casts come before the null checks, so a binding or view model of another type fails
        // with ClassCastException, not with the named-parameter error.
        CloseUserMenuViewModelBinding binding = (CloseUserMenuViewModelBinding) viewBinding;
        CloseUserMenuViewModel closeUserMenuViewModel = (CloseUserMenuViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(closeUserMenuViewModel, "viewModel");
        View view = binding.closeUserMenuButton;
        view.setContentDescription(closeUserMenuViewModel.title);
        // The action is built with a null continuation; its invoke makes a fresh instance through
        // create with the caller's continuation.
        ViewModelBinderUtilsKt.observeOn(FlowKt.callbackFlow(new ClicksCoroutine(view, null)), coroutineScope, new CloseUserMenuBindAction(closeUserMenuViewModel, null));
    }
}
