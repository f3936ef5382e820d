/*
 * Binder for the splash layout that starts the busy box's background animation when that
 * background is an AnimationDrawable. It holds no state and launches no coroutines, and it uses
 * the view model only for the null check.
 */
package app.contentbinding;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import welbemex.tordelor.content.viewbinding.ViewBinder;
import welbemex.tordelor.databinding.SplashBinding;

public final class SplashBinder implements ViewBinder {
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(viewBinding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // The cast throws if the binding is not a SplashBinding.
        View splashBusyBox = ((SplashBinding) viewBinding).splashBusyBox;
        Intrinsics.checkNotNullExpressionValue(splashBusyBox, "splashBusyBox");
        Drawable background = splashBusyBox.getBackground();
        // Any other drawable type, or no background at all, leaves the view static rather than
        // failing.
        AnimationDrawable animationDrawable = background instanceof AnimationDrawable ? (AnimationDrawable) background : null;
        if (animationDrawable != null) {
            // start plays the frame sequence as the drawable defines it, either looping or once.
            animationDrawable.start();
        }
    }
}
