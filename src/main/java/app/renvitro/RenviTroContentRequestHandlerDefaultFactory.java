/*
 * Shows a biometric prompt that confirms a saved login once an activity is in front. The static
 * method runs as a resumable step machine. Step 0 stores its arguments on the continuation and
 * asks the activity monitor for an activity, returning the suspension marker if it has to wait.
 * Step 1 restores those arguments on resume. Either way it then builds the prompt with a
 * ChallengeCallback that routes the outcome to one of two callbacks, and returns at once without
 * waiting for the user.
 */
package app.renvitro;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import urlresult.UrlResult;
import welbemex.tordelor.R;
import welbemex.tordelor.activity.ActivityLifecycleMonitor;

/**
 * The handler factory ({@link RenviTroRequestHandlerFactory}) under the name the native handler's
 * activity lookup and the login's biometric challenge read it by.
 */
public abstract class RenviTroContentRequestHandlerDefaultFactory {
    /**
     * Set once at construction; the static challenge method reads it through its factory argument
     * to wait for a resumed activity.
     */
    public final ActivityLifecycleMonitor activityLifecycleMonitor;

    protected RenviTroContentRequestHandlerDefaultFactory(ActivityLifecycleMonitor activityLifecycleMonitor) {
        this.activityLifecycleMonitor = activityLifecycleMonitor;
    }

    /**
     * Suspends until an activity is in front, then shows the biometric prompt there to confirm the
     * login {@code tag}: a confirmation calls {@code promptCallback}, a cancel or an error
     * {@code cancelCallback}, each with the tag. Returns the login's URL result.
     */
    public static Object createBiometricAuthenticationChallengeUi(RenviTroContentRequestHandlerDefaultFactory factory,
            String tag, Function1 promptCallback, Function1 cancelCallback, Continuation completion) {
        BiometricChallengeUiContinuation continuation;
        // A completion of this method's own continuation type with the sign bit of label set is
        // reused after clearing that bit, so the call picks up at its saved step; any other
        // completion gets a fresh continuation wrapping it.
        if (completion instanceof BiometricChallengeUiContinuation
                && (((BiometricChallengeUiContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (BiometricChallengeUiContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new BiometricChallengeUiContinuation(factory, completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                continuation.factory = factory;
                continuation.tag = tag;
                continuation.promptCallback = promptCallback;
                continuation.cancelCallback = cancelCallback;
                // The label becomes 1 before the call, so a later resume lands in case 1 with the
                // saved arguments.
                continuation.label = 1;
                result = factory.activityLifecycleMonitor.getActivity(continuation);
                // When the monitor must wait, the marker is returned at once and the prompt is
                // shown only after the resume.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                // The arguments are read back from the continuation because a resume does not
                // bring the original ones.
                tag = continuation.tag;
                promptCallback = continuation.promptCallback;
                cancelCallback = continuation.cancelCallback;
                break;
            default:
                // Any label other than 0 or 1 means the continuation was resumed in a state this
                // method never set.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        AppCompatActivity activity = (AppCompatActivity) result;
        // The main executor makes the callbacks run on the activity's main thread.
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new ChallengeCallback(tag, promptCallback, cancelCallback));
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.login_confirm_title))
                .setNegativeButtonText(activity.getString(R.string.login_confirm_cancel))
                .build());
        // The tag is wrapped and returned straight away; the user's answer arrives later through
        // the callbacks.
        return new UrlResult(tag);
    }

    /** Hands the prompt's outcome to the challenge's callbacks. */
    static final class ChallengeCallback extends BiometricPrompt.AuthenticationCallback {
        private final String tag;
        private final Function1<String, Unit> promptCallback;
        private final Function1<String, Unit> cancelCallback;

        ChallengeCallback(String tag, Function1<String, Unit> promptCallback, Function1<String, Unit> cancelCallback) {
            this.tag = tag;
            this.promptCallback = promptCallback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            promptCallback.invoke(tag);
        }

        /**
         * BiometricPrompt reports the negative button as an error, so both a cancel and a real
         * error reach cancelCallback; a single failed attempt is not overridden and leaves the
         * prompt open.
         */
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            cancelCallback.invoke(tag);
        }
    }
}
