/*
 * Handles each authentication event by choosing how the tab manager refreshes. A redirect URL on a
 * non-logout event becomes a ContentRequest, which is submitted along with a refresh of the
 * inactive tabs; every other event refreshes all tabs. Refreshes are launched as coroutines in the
 * tab manager's scope, so this lambda returns without waiting for them.
 */
package app.content;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import api.AuthEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$3", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ContentInitializerLoginHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the emitted value and cast to AuthEvent in invokeSuspend.
    public Object event;
    public final ContentInitializer initializer;

    public ContentInitializerLoginHandler(ContentInitializer initializer, Continuation<? super ContentInitializerLoginHandler> continuation) {
        super(2, (Continuation) continuation);
        this.initializer = initializer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ContentInitializerLoginHandler contentInitializerLoginHandler = new ContentInitializerLoginHandler(this.initializer, (Continuation) continuation);
        contentInitializerLoginHandler.event = value;
        return (Continuation<Unit>) (Continuation) contentInitializerLoginHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ContentInitializerLoginHandler) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AuthEvent authEvent = (AuthEvent) this.event;
        String redirectUrl = authEvent.redirectUrl;
        // A missing redirect yields no request, which sends the event to the refresh-all branch
        // below.
        ContentRequest request = redirectUrl != null ? ContentRequest.Factory.fromUrl(redirectUrl) : null;
        // Logout wins over a redirect: a LOGOUT event that carries a redirect URL still refreshes
        // every tab and submits nothing.
        boolean isLogout = authEvent.type == AuthEvent.Type.LOGOUT;
        ContentInitializer contentInitializer = this.initializer;
        // Example: a login event with a redirect launches the inactive-tab refresh and submits the
        // request. The same event without a redirect refreshes all tabs.
        if (!isLogout && request != null) {
            MultiPipelineManager manager = contentInitializer.tabManager;
            // The inactive-tab refresh is created before submit is called.
            BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshInactiveTabsCoroutine(manager, null));
            contentInitializer.tabManager.submit(request);
        } else {
            MultiPipelineManager manager = contentInitializer.tabManager;
            BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAllCoroutine(manager, null));
        }
        return Unit.INSTANCE;
    }
}
