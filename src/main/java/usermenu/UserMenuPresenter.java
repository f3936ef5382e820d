/*
 * Builds and shows the user menu popup. present builds a UserMenuViewModel whose item list drives
 * the rows. For each item it looks up an inflater by the item's exact class and a binder factory
 * from the Koin-resolved registry. Every row is bound into a child scope of the presenter's scope,
 * and dismissing the window cancels that child scope. The presenter keeps the app callbacks and
 * style provider and passes them into each view model it builds.
 */
package usermenu;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import java.util.Map;

import api.ResponseData;
import api.UserMenu;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderRegistry;
import welbemex.tordelor.databinding.CloseUserMenuViewModelBinding;

import api.MenuLink;
import app.dependencies.UserMenuActivityProvider;
import app.dependencies.LinkActionCallback;
import app.dependencies.LinkClickedCallback;
import app.dependencies.UserMenuStyleProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import resources.ResourceProvider;
import style.UserMenuStyle;
import links.LinkItem;

public final class UserMenuPresenter implements KoinComponent {

    /**
     * Parent of every popup scope: each present call derives its own scope from this one's
     * context.
     */
    public final CoroutineScope coroutineScope;
    public final ResourceProvider resourceProvider;
    public final Function1<Continuation<? super AppCompatActivity>, Object> fetchActivity;
    public final Function1<MenuLink, Unit> onLinkClicked;
    public final Function0<UserMenuStyle> styleProvider;
    public final Function1<LinkItem, Unit> onLinkAction;
    public final Lazy binderRegistry;

    public UserMenuPresenter(CoroutineScope coroutineScope, ResourceProvider resourceProvider, UserMenuActivityProvider fetchUserMenuCallback, LinkClickedCallback linkClickedCallback, UserMenuStyleProvider userMenuStyleProvider, LinkActionCallback linkActionCallback) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.coroutineScope = coroutineScope;
        this.resourceProvider = resourceProvider;
        this.fetchActivity = fetchUserMenuCallback;
        this.onLinkClicked = linkClickedCallback;
        this.styleProvider = userMenuStyleProvider;
        this.onLinkAction = linkActionCallback;
        // The binder registry is resolved on first access to binderRegistry, not here, so building the
        // presenter does not touch the dependency container.
        this.binderRegistry = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ResolveBinderRegistry(this));
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Shows the user menu in a popup over the activity: the menu of the latest answer, or the given
     * one when there is no answer. Each row is inflated and bound by the binder registered for its
     * view model; a link tap or the close row dismisses the popup, which ends the rows' bindings.
     */
    public final void present(AppCompatActivity activity, ResponseData data, UserMenu userMenu) {
        // A non-null data always wins, and userMenu is used only when data is null. If both are
        // null, the view model's null check fails.
        UserMenu menu = data != null ? UserMenu.Companion.from(data) : userMenu;
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView content = new ScrollView(activity);
        content.addView(rows);
        // focusable is true, so the popup takes input focus from the activity while it is shown.
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        CoroutineContext context = this.coroutineScope.getCoroutineContext();
        // The new Job is a child of the presenter scope's Job, so cancelling the presenter scope
        // ends every row binding, while cancelling this popup scope leaves the presenter scope
        // running. getJob throws if the presenter scope's context holds no Job.
        CoroutineScope popupScope = CoroutineScopeKt.CoroutineScope(context.plus(JobKt.Job(JobKt.getJob(context))));
        // With no style provider the style is null, and the binders then leave the rows' default
        // colours and spacing.
        UserMenuStyle style = this.styleProvider != null ? this.styleProvider.invoke() : null;
        // showCloseButton is true and no parent menu is given, so the items are the section rows
        // followed by one close row.
        UserMenuViewModel viewModel = new UserMenuViewModel(this.resourceProvider, menu, style, true, this.onLinkClicked,
                new CloseUserMenuAction(popupScope, window), null);
        // Keys are exact classes: a lookup by item.getClass() finds no entry for a subclass or any
        // other item type.
        Map<Class<?>, Function3> inflaters = Map.of(
                SectionHeadingViewModel.class, UserMenuSectionHeadingInflater.INSTANCE,
                UserMenuSectionLinkViewModel.class, UserMenuSectionLinkInflater.INSTANCE,
                CloseUserMenuViewModel.class, (Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding>) CloseUserMenuViewModelBinding::inflate);
        // Factories are keyed by view model class, like the inflater map, and each row calls its
        // factory once.
        Map<Class<?>, Function0<Object>> binders = ((ViewModelBinderRegistry) this.binderRegistry.getValue()).getFactories();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Object item : viewModel.items) {
            // Inflating with attach TRUE adds each row's root to rows, so the rows appear in item
            // order.
            ViewBinding binding = (ViewBinding) inflaters.get(item.getClass()).invoke(inflater, rows, Boolean.TRUE);
            ((ViewModelBinder) binders.get(item.getClass()).invoke()).bind(popupScope, binding, (ViewModel) item);
        }
        // The listener is set after every binding has started, and it cancels popupScope with no
        // cause, ending the coroutines running in it.
        window.setOnDismissListener(() -> CoroutineScopeKt.cancel(popupScope, null));
        // Anchored to the decor view at top and end with no offset, so in a left-to-right layout
        // the popup sits at the top right.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
    }
}
