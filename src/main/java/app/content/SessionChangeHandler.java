/*
 * Runs the app's response to one session event. In order, it may invalidate biometric keys,
 * cancels the current session job, decides whether to clear or save login tokens, dismisses any
 * login dialog, and on login records the return URL for the next setTabs call. The token decision
 * depends on the event type, the remember flag and whether the device keyguard is secure. Each
 * step reads or writes state held by ContentInitializer.
 */
package app.content;

import android.app.KeyguardManager;
import android.content.Context;

import api.SessionEvent;
import kotlin.Unit;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import keys.KeyFormat;
import url.KgoUrl;
import login.LoginTokenHandler;
import login.SaveTokensCoroutine;
import presenter.ContentPresenter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.concurrent.CancellationException;
import kotlin.text.StringsKt;
import urls.KgoUrlCreator;

public final class SessionChangeHandler extends Lambda implements Function0 {
    public final ContentInitializer initializer;
    public final SessionEvent session;

    public SessionChangeHandler(ContentInitializer initializer, SessionEvent session) {
        super(0);
        this.initializer = initializer;
        this.session = session;
    }

        @Override
        public final Object invoke() {
            KgoUrl renviTro = null;
            ContentInitializer contentInitializer = initializer;
            SessionEvent session = this.session;
            if (session.invalidateBiometrics) {
                contentInitializer.biometricKeystoreFacade.invalidate(true);
            }
            // Cancelling with a null cause gives the job a default CancellationException; the
            // field still refers to the cancelled job afterwards.
            Job job = contentInitializer.activeSessionJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            LoginTokenHandler tokenHandler = contentInitializer.loginTokenHandler;
            Object systemService = tokenHandler.context.getSystemService(Context.KEYGUARD_SERVICE);
            // isKeyguardSecure reports whether the device has a secure lock such as a PIN, pattern
            // or password.
            boolean secure = ((KeyguardManager) systemService).isKeyguardSecure();
            // Looks the user up by the key form of their id in the handler's saved-users set, so a
            // user who is already saved is not saved again.
            boolean alreadySaved = tokenHandler.savedUsers.contains(KeyFormat.toKey(session.userId));
            boolean fromLogout = session.type == SessionEvent.Type.LOGOUT;
            String returnUrl = session.returnUrl;
            // Logout clears tokens whatever the lock state. With an insecure lock, no other event
            // clears or saves tokens. With a secure lock, a login without remember clears tokens,
            // and a login with remember saves them only when credentials and return URL are
            // non-blank and the user is not yet saved. Any other event type leaves tokens
            // unchanged.
            if (fromLogout) {
                LoginTokenHandler.clearTokens(tokenHandler, session);
            } else if (secure) {
                boolean fromLogin = session.type == SessionEvent.Type.LOGIN;
                boolean remember = session.remember;
                if (!fromLogin || remember) {
                    if (session.type == SessionEvent.Type.LOGIN) {
                        if (remember) {
                            String credentials = session.credentials;
                            if (credentials != null && !StringsKt.isBlank(credentials) && returnUrl != null && !StringsKt.isBlank(returnUrl) && !alreadySaved) {
                                MainCoroutineDispatcher main = Dispatchers.getMain();
                                SaveTokensCoroutine saveTokens = new SaveTokensCoroutine(session, tokenHandler, null);
                                // Saving runs asynchronously on the handler's scope with the main
                                // dispatcher, so it may finish after this method returns.
                                BuildersKt.launch(tokenHandler.scope, main, CoroutineStart.DEFAULT, saveTokens);
                            }
                        }
                    }
                } else {
                    LoginTokenHandler.clearTokens(tokenHandler, session);
                }
            }
            ContentPresenter loginPresenter = contentInitializer.loginContentPresenter;
            androidx.fragment.app.DialogFragment dialog = loginPresenter.dialog;
            // The reference is nulled after dismissAllowingStateLoss(), so a later event finds null and skips this block.
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                loginPresenter.dialog = null;
            }
            // Only login touches pendingRenviTro. If KgoUrlCreator is uninitialised this throws
            // after all the steps above have already run.
            if (session.type == SessionEvent.Type.LOGIN) {
                Function0 appUrl = KgoUrlCreator.getAppUrl;
                Function0 baseUrl;
                if (appUrl == null || (baseUrl = KgoUrlCreator.getBaseUrl) == null) {
                    throw sneakyThrow(new Exception("KgoUrlCreator.init() must be called before calling create()"));
                } else {
                    if (returnUrl != null) {
                        Function0 applicationId = KgoUrlCreator.getApplicationId;
                        if (applicationId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                            throw null;
                        }
                        renviTro = new KgoUrl(returnUrl, appUrl, baseUrl, applicationId);
                    }
                    // On login the field is overwritten even when returnUrl is null, which clears
                    // any URL left by an earlier login.
                    contentInitializer.pendingRenviTro = renviTro;
                }
            }
            return Unit.INSTANCE;
        }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
