/*
 * Binds a section heading row. When a style is given, it colours the spacer and text, sizes the
 * spacer from the heading spacing and applies that spacing to the text. It then shows or hides
 * both views by whether the title is present. No click handling is set up, so the scope is only
 * checked for null.
 */
package usermenu;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.databinding.UserMenuSectionHeadingViewModelBinding;

import style.Spacing;
import style.UserMenuStyle;
import util.ContentRequestUtils;

public final class UserMenuSectionHeadingViewModelBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // Casting first means a wrong binding or view model type fails with ClassCastException
        // before the null checks.
        UserMenuSectionHeadingViewModelBinding binding = (UserMenuSectionHeadingViewModelBinding) viewBinding;
        SectionHeadingViewModel headingViewModel = (SectionHeadingViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(headingViewModel, "viewModel");
        View spacer = binding.userMenuSectionHeadingSpacer;
        TextView textView = binding.userMenuSectionHeadingText;
        UserMenuStyle userMenuStyle = headingViewModel.style;
        if (userMenuStyle != null) {
            int backgroundColor = userMenuStyle.backgroundColor;
            spacer.setBackgroundColor(backgroundColor);
            Spacing spacing = userMenuStyle.headingSpacing;
            // headingSpacing must be non-null whenever a style is given, since its height is read
            // without a check.
            spacer.setMinimumHeight(spacing.height);
            textView.setTextColor(userMenuStyle.headingTextColor);
            ContentRequestUtils.applySpacing(textView, spacing);
            textView.setBackgroundColor(backgroundColor);
        }
        Intrinsics.checkNotNullExpressionValue(spacer, "userMenuSectionHeadingSpacer");
        String title = headingViewModel.title;
        // A null title hides both the spacer and the text (both GONE), so
        // an untitled section takes no space.
        spacer.setVisibility(title != null ? View.VISIBLE : View.GONE);
        textView.setText(title);
        textView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
