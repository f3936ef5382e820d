/*
 * Handles requests whose URL scheme is kgonative by switching on the URL's action. The resetserver
 * action calls resetServerAction on the calling thread, and viewinsettings starts
 * ViewInSettingsAction in coroutineScope and passes this handler to it. Any other action is
 * delegated. Both recognised actions return Handled straight away.
 */
package app.urlscheme;

import requesthandler.ContentRequestHandler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import util.ContentRequestUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.dependencies.ClearAllDataAction;
import app.renvitro.GetActivityFunction;
import app.content.ContentRequest;
import timber.log.Timber;
import result.ContentRequestResult;
import result.DelegationReason;

public final class KgoNativeContentRequestHandler implements ContentRequestHandler {
    public final CoroutineScope coroutineScope;
    /**
     * Suspending activity getter; handleContentRequest does not call it itself, but
     * ViewInSettingsAction receives this handler.
     */
    public final Function1<Continuation<? super androidx.appcompat.app.AppCompatActivity>, Object> getActivity;
    public final Function0<Unit> resetServerAction;

    /**
     * Only coroutineScope is null-checked here; a null resetServerAction would first fail, as a
     * NullPointerException, when a resetserver request arrives.
     */
    public KgoNativeContentRequestHandler(CoroutineScope coroutineScope, ClearAllDataAction resetServerAction, GetActivityFunction getActivity) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.coroutineScope = coroutineScope;
        this.resetServerAction = resetServerAction;
        this.getActivity = getActivity;
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        boolean canHandle = ContentRequestUtils.matchesSchemes(this, contentRequest, "kgonative");
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestResult contentRequestResult;
        // Actions are matched exactly with a null-safe equality, so a missing action, or one in a
        // different case such as ResetServer, falls through to the delegated branch.
        String action = contentRequest.url.getAction();
        if (Intrinsics.areEqual(action, "resetserver")) {
            this.resetServerAction.invoke();
            contentRequestResult = ContentRequestResult.Handled.INSTANCE;
        } else if (Intrinsics.areEqual(action, "viewinsettings")) {
            // "viewinsettings" hands ViewInSettingsAction over with coroutineScope; Handled is
            // returned whatever that action later does.
            BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewInSettingsAction(this, null));
            contentRequestResult = ContentRequestResult.Handled.INSTANCE;
        } else {
            // The delegated result carries the original request unchanged, with the default
            // delegation reason.
            contentRequestResult = new ContentRequestResult.Delegated(contentRequest, DelegationReason.Default.INSTANCE);
        }
        return contentRequestResult;
    }
}
