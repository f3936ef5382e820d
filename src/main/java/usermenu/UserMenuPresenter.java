package usermenu;

import androidx.appcompat.app.AppCompatActivity;

import api.MenuLink;
import app.dependencies.FetchUserMenuCallback;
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
import url.KgoLink;

public final class UserMenuPresenter implements KoinComponent {

    public final CoroutineScope coroutineScope;
    public final ResourceProvider resourceProvider;
    public final Function1<Continuation<? super AppCompatActivity>, Object> fetchUserMenu;
    public final Function1<MenuLink, Unit> onLinkClicked;
    public final Function0<UserMenuStyle> styleProvider;
    public final Function1<KgoLink, Unit> onLinkAction;
    public final Lazy koinLazy;

    /**
     * Only coroutineScope and resourceProvider are null-checked. The callbacks are stored as
     * given, including null.
     */
    public UserMenuPresenter(CoroutineScope coroutineScope, ResourceProvider resourceProvider, FetchUserMenuCallback fetchUserMenuCallback, LinkClickedCallback linkClickedCallback, UserMenuStyleProvider userMenuStyleProvider, LinkActionCallback linkActionCallback) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.coroutineScope = coroutineScope;
        this.resourceProvider = resourceProvider;
        this.fetchUserMenu = fetchUserMenuCallback;
        this.onLinkClicked = linkClickedCallback;
        this.styleProvider = userMenuStyleProvider;
        this.onLinkAction = linkActionCallback;
        // The binder registry is resolved on first access to koinLazy, not here, so building the
        // presenter does not touch the dependency container.
        this.koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ResolveUserMenuBinderLazy(this));
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
