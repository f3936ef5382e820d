/*
 * Lazy initializer that builds the login CompositeContentRequestHandler from the dependencies
 * LoginContentRequestHandler receives. Its constructor only stores them. invoke creates the four
 * login handlers and hands them to the composite in a fixed list order.
 */
package app.login;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import creator.UrlCreator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

import loginparams.LoginParamsHandler;

import requesthandler.CompositeContentRequestHandler;
import requesthandler.ContentRequestHandler;

import kotlin.collections.CollectionsKt;

import urlresult.UrlResult;

public final class LoginHandlerCompositeFactory extends Lambda implements Function0 {
    public final LoginParamsHandler loginParamsHandler;
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final Function4<String, Function1<? super String, Unit>, Function1<? super String, Unit>, Continuation<? super UrlResult>, Object> urlCreator;
    public final Function0<ContentRequestHandler> createWebContentHttpUrlSchemeContentRequestHandler;
    public final ExternalLoginContentPresenter presenter;
    public final Flow<Integer> topNavigationBarThemeBackgroundColor;

    public LoginHandlerCompositeFactory(Context context, Function0 createWebContentHttpUrlSchemeContentRequestHandler,
            UrlCreator urlCreator, CoroutineScope coroutineScope, Flow topNavigationBarThemeBackgroundColor,
            ExternalLoginContentPresenter presenter, LoginParamsHandler loginParamsHandler) {
        super(0);
        this.loginParamsHandler = loginParamsHandler;
        this.context = context;
        this.coroutineScope = coroutineScope;
        // The UrlCreator is stored through a cast to a four-argument function (a String, two
        // String callbacks and a continuation producing UrlResult). The object passed must
        // therefore implement Function4, or the constructor throws ClassCastException.
        this.urlCreator = (Function4<String, Function1<? super String, Unit>, Function1<? super String, Unit>, Continuation<? super UrlResult>, Object>) (Function4) urlCreator;
        this.createWebContentHttpUrlSchemeContentRequestHandler = createWebContentHttpUrlSchemeContentRequestHandler;
        this.presenter = presenter;
        this.topNavigationBarThemeBackgroundColor = topNavigationBarThemeBackgroundColor;
    }

    @Override
    public final Object invoke() {
        // Each call builds new handler instances, and the Lazy in LoginContentRequestHandler calls
        // it once. The Internal and External handlers split kgologin URLs on isKgoLoginHttpsUrl,
        // so those two never both claim the same request.
        return new CompositeContentRequestHandler(CollectionsKt.listOf(new ContentRequestHandler[]{
                new AppPackageSchemeLoginRenviTroContentRequestHandler(loginParamsHandler),
                new LoginUrlCreatorContentRequestHandler(context, coroutineScope, loginParamsHandler, urlCreator),
                new InternalLoginRenviTroContentRequestHandler(createWebContentHttpUrlSchemeContentRequestHandler),
                new ExternalLoginRenviTroContentRequestHandler(presenter, context, topNavigationBarThemeBackgroundColor)}));
    }
}
