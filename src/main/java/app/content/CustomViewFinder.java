/*
 * Finds the custom-view container in whichever activity the controller's lifecycle monitor reports
 * as current; this is a no-argument function reference bound to a ContentPipelineController.
 */
package app.content;

import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import welbemex.tordelor.R;

public final class CustomViewFinder extends FunctionReferenceImpl implements Function0 {
    public CustomViewFinder(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        AppCompatActivity currentActivity = ((ContentPipelineController) this.receiver).activityLifecycleMonitor.getCurrentActivity();
        // With no current activity the result is null. findViewById also returns null when that
        // activity's layout has no such view.
        if (currentActivity != null) {
            return (ViewGroup) currentActivity.findViewById(R.id.screen_view_model_custom_view);
        }
        return null;
    }
}
