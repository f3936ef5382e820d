/*
 * Logs an analytics event for each login or logout, pairing the auth event with a link URL, as a
 * three-argument suspend lambda. invoke builds a fresh instance for each pair and runs it
 * immediately. invokeSuspend picks the event class by type and resolves the link type through the
 * initializer. It then hands the event to the logger together with the provider's logging flag.
 */
package app.content;

import api.AuthEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import welbemex.tordelor.logging.EventLogger;
import welbemex.tordelor.logging.LogEvent;

@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$4", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ContentLoggingAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AuthEvent event;
    public String url;
    public final ContentInitializer initializer;

    public ContentLoggingAction(ContentInitializer initializer, Continuation<? super ContentLoggingAction> continuation) {
        super(3, (Continuation) continuation);
        this.initializer = initializer;
    }

    @Override
    public final Object invoke(Object event, Object url, Object continuation) {
        ContentLoggingAction contentLoggingAction = new ContentLoggingAction(this.initializer, (Continuation) continuation);
        contentLoggingAction.event = (AuthEvent) event;
        contentLoggingAction.url = (String) url;
        return contentLoggingAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LogEvent logEvent;
        ResultKt.throwOnFailure(result);
        AuthEvent authEvent = this.event;
        String linkUrl = this.url;
        // Ordinal 0 maps to Login and ordinal 1 to Logout. Any other type throws
        // NoWhenBranchMatchedException, so each further AuthEvent type needs its own branch here.
        int ordinal = authEvent.type.ordinal();
        ContentInitializer contentInitializer = this.initializer;
        String label = authEvent.label;
        if (ordinal == 0) {
            // A null label is logged as an empty string.
            logEvent = new LogEvent.Login(label != null ? label : "", ContentInitializer.resolveLinkType(contentInitializer, linkUrl), contentInitializer.analyticsEventProvider.invoke());
        } else if (ordinal == 1) {
            logEvent = new LogEvent.Logout(label != null ? label : "", ContentInitializer.resolveLinkType(contentInitializer, linkUrl), contentInitializer.analyticsEventProvider.invoke());
        } else {
            throw new NoWhenBranchMatchedException();
        }
        EventLogger logger = contentInitializer.logger;
        // The provider is called again here, so the flag comes from a separate call from the one
        // used to build the event.
        Boolean loggingEnabled = contentInitializer.analyticsEventProvider.invoke().loggingEnabled;
        // A null flag counts as false, so logging is off by default.
        logger.log(logEvent, loggingEnabled != null ? loggingEnabled.booleanValue() : false);
        return Unit.INSTANCE;
    }
}
