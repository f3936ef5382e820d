/*
 * A suspending block that first obtains an activity from the presenter's fetchActivity and then
 * calls present with that activity, the response data and the menu. invoke makes a fresh instance
 * through create, which carries over presenter, data and menu, and then starts invokeSuspend on
 * it. invokeSuspend runs twice when fetchActivity suspends and once when it does not.
 */
package usermenu;

import androidx.appcompat.app.AppCompatActivity;

import api.ResponseData;
import api.UserMenu;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Waits for the activity the menu shows over, then has the presenter show the menu in its popup.
 */
@DebugMetadata(c = "welbemex.tordelor.toolbar.usermenu.UserMenuPresenter$present$1", f = "UserMenuPresenter.kt", l = {}, m = "invokeSuspend")
public final class PresentUserMenuAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final UserMenuPresenter presenter;
    // Null when the response was missing or had errors, as OpenUserMenuAction passes it.
    public final ResponseData data;
    public final UserMenu userMenu;
    // 0 before the activity is asked for, 1 once its answer resumes this coroutine.
    public int label;

    public PresentUserMenuAction(UserMenuPresenter presenter, ResponseData data, UserMenu userMenu, Continuation<? super PresentUserMenuAction> continuation) {
        super(2, (Continuation) continuation);
        this.presenter = presenter;
        this.data = data;
        this.userMenu = userMenu;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new PresentUserMenuAction(this.presenter, this.data, this.userMenu, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PresentUserMenuAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object activity;
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            // label is set before fetchActivity runs, so a resume after a suspension takes the
            // branch for label 1.
            this.label = 1;
            activity = this.presenter.fetchActivity.invoke(this);
            // A suspension is passed up to the caller, and present waits until the activity
            // arrives.
            if (activity == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return activity;
            }
        } else if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            // On resume the result is the activity itself; a failed result was rethrown just
            // above, so the menu is not shown.
            activity = result;
        } else {
            // Any other label means the coroutine was resumed without having been started.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The activity is cast here, so a value that is not an AppCompatActivity throws
        // ClassCastException.
        this.presenter.present((AppCompatActivity) activity, this.data, this.userMenu);
        return Unit.INSTANCE;
    }
}
