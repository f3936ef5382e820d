package usermenu;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import welbemex.tordelor.content.viewbinding.ClicksCoroutine;
import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.databinding.UserMenuSectionLinkViewModelBinding;

import style.UserMenuStyle;
import util.ContentRequestUtils;

public final class UserMenuSectionLinkViewModelBinder implements ViewModelBinder {

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        UserMenuSectionLinkViewModelBinding binding = (UserMenuSectionLinkViewModelBinding) viewBinding;
        UserMenuSectionLinkViewModel userMenuSectionLinkViewModel = (UserMenuSectionLinkViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(userMenuSectionLinkViewModel, "viewModel");
        String str = userMenuSectionLinkViewModel.iconUrl;
        TextView textView = binding.navmenuItemTitle;
        TextView textView2 = binding.navmenuItemSubtitle;
        View view = binding.userMenuSectionLinkContainer;
        View view2 = binding.userMenuSectionLinkHeadingSpace;
        UserMenuStyle userMenuStyle = userMenuSectionLinkViewModel.style;
        // Without a style, colors, spacing and text sizes keep the layout defaults.
        if (userMenuStyle != null) {
            view2.setBackgroundColor(userMenuStyle.backgroundColor);
            view.setBackgroundColor(userMenuStyle.linkBackgroundColor);
            LinearLayout linearLayout = binding.navMenuTextContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "navMenuTextContainer");
            // Links with an icon use iconLinkSpacing, and links without one use linkSpacing, so
            // both kinds line up with their own layout.
            ContentRequestUtils.applySpacing(linearLayout, str != null ? userMenuStyle.iconLinkSpacing : userMenuStyle.linkSpacing);
            // 16842919 is android.R.attr.state_pressed
            textView.setTextColor(new ColorStateList(new int[][]{new int[]{16842919}, new int[0]}, new int[]{userMenuStyle.titlePressedTextColor, userMenuStyle.titleTextColor}));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the style sizes are taken as raw pixels.
            textView.setTextSize(0, userMenuStyle.titleTextSize);
            textView2.setTextColor(userMenuStyle.subtitleTextColor);
            textView2.setTextSize(0, userMenuStyle.subtitleTextSize);
        }
        Intrinsics.checkNotNullExpressionValue(view2, "userMenuSectionLinkHeadingSpace");
        // Heading space is shown only when the view model asks for it, which happens at most for
        // the first link of a section.
        view2.setVisibility(userMenuSectionLinkViewModel.showHeadingSpace ? 0 : 8);
        Intrinsics.checkNotNullExpressionValue(view, "userMenuSectionLinkContainer");
        // Clicks anywhere on the container, not just on the text, trigger the link action.
        ViewModelBinderUtilsKt.collectFlow(FlowKt.callbackFlow(new ClicksCoroutine(view, null)), coroutineScope, new SectionLinkBindAction(userMenuSectionLinkViewModel, null));
        ImageView imageView = binding.userMenuSectionLinkIcon;
        Intrinsics.checkNotNull(imageView);
        // A null icon URL hides the image view, but the loader is still called with that null URL.
        imageView.setVisibility(str != null ? 0 : 8);
        imageView.setContentDescription(userMenuSectionLinkViewModel.iconDescription);
        ImageLoader.load(imageView, str);
        textView.setText(userMenuSectionLinkViewModel.title);
        String str2 = userMenuSectionLinkViewModel.subtitle;
        textView2.setText(str2);
        // Only a null subtitle hides the view. An empty string is still shown.
        textView2.setVisibility(str2 == null ? 8 : 0);
    }
}
