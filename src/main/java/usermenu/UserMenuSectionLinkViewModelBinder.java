/*
 * Binds a link row. When a style is given, it sets the background colours, the text spacing, and
 * the title and subtitle colours and sizes. It then shows the heading space by the view model's
 * flag and turns clicks on the link container into calls of the view model's onClick through
 * SectionLinkBindAction. Finally it sets the icon and the texts.
 */
package usermenu;

import android.content.res.ColorStateList;
import android.util.TypedValue;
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
        UserMenuSectionLinkViewModel linkViewModel = (UserMenuSectionLinkViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(linkViewModel, "viewModel");
        String iconUrl = linkViewModel.iconUrl;
        TextView titleView = binding.navmenuItemTitle;
        TextView subtitleView = binding.navmenuItemSubtitle;
        View container = binding.userMenuSectionLinkContainer;
        View headingSpace = binding.userMenuSectionLinkHeadingSpace;
        UserMenuStyle userMenuStyle = linkViewModel.style;
        if (userMenuStyle != null) {
            headingSpace.setBackgroundColor(userMenuStyle.backgroundColor);
            container.setBackgroundColor(userMenuStyle.linkBackgroundColor);
            LinearLayout textContainer = binding.navMenuTextContainer;
            Intrinsics.checkNotNullExpressionValue(textContainer, "navMenuTextContainer");
            // The spacing depends on the icon: iconLinkSpacing when iconUrl is non-null,
            // linkSpacing otherwise.
            ContentRequestUtils.applySpacing(textContainer, iconUrl != null ? userMenuStyle.iconLinkSpacing : userMenuStyle.linkSpacing);
            // The first matching state set wins: pressed gets titlePressedTextColor, and the empty
            // set matches every other state and gets titleTextColor, so the order of the two rows
            // matters.
            titleView.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{userMenuStyle.titlePressedTextColor, userMenuStyle.titleTextColor}));
            // Sizes are raw pixels, so the style must hold values already scaled for the screen.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, userMenuStyle.titleTextSize);
            subtitleView.setTextColor(userMenuStyle.subtitleTextColor);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, userMenuStyle.subtitleTextSize);
        }
        Intrinsics.checkNotNullExpressionValue(headingSpace, "userMenuSectionLinkHeadingSpace");
        headingSpace.setVisibility(linkViewModel.showHeadingSpace ? View.VISIBLE : View.GONE);
        Intrinsics.checkNotNullExpressionValue(container, "userMenuSectionLinkContainer");
        // The collector is a new SectionLinkBindAction with a null continuation, attached to the
        // given scope as for the close row.
        ViewModelBinderUtilsKt.observeOn(FlowKt.callbackFlow(new ClicksCoroutine(container, null)), coroutineScope, new SectionLinkBindAction(linkViewModel, null));
        ImageView imageView = binding.userMenuSectionLinkIcon;
        Intrinsics.checkNotNull(imageView);
        // With no icon URL the icon is hidden, yet ImageLoader.load still receives the null URL.
        imageView.setVisibility(iconUrl != null ? View.VISIBLE : View.GONE);
        imageView.setContentDescription(linkViewModel.iconDescription);
        ImageLoader.load(imageView, iconUrl);
        titleView.setText(linkViewModel.title);
        String subtitle = linkViewModel.subtitle;
        subtitleView.setText(subtitle);
        // A null subtitle hides its view, but an empty string leaves the view visible with no
        // text.
        subtitleView.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
    }
}
