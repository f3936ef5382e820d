/*
 * Coroutine body that, when the ContentUpdate captured at construction is non-null, sets the view
 * model's loading value to false. The scope passed to invoke is cast but not used, and create
 * copies only the two captured fields.
 */
package app.contentbinding;

import contentmodel.ContentUpdate;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "welbemex.tordelor.content.viewmodel.WebViewViewModel$1$1$1", f = "WebViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearLoadingStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null. A null update leaves loading unchanged.
    public final ContentUpdate content;
    public final WebViewViewModel viewModel;

    public ClearLoadingStateAction(ContentUpdate contentUpdate, WebViewViewModel webViewViewModel, Continuation<? super ClearLoadingStateAction> continuation) {
        super(2, (Continuation) continuation);
        this.content = contentUpdate;
        this.viewModel = webViewViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ClearLoadingStateAction(this.content, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws. It is otherwise ignored,
        // and the new copy runs immediately with Unit.
        return ((ClearLoadingStateAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.content != null) {
            // Only false is written, and nothing in this body sets it back to true.
            this.viewModel.loading.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
