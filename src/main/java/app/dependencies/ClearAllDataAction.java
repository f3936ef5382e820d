/*
 * Wipes stored settings and resets the content stack when invoked. It clears the default, app and
 * per-site preferences, taking the site IDs from the keys of the site-ID JSON that PrefsManager
 * caches or reads from the SiteIdsList preference. Cookie clearing is then started through a
 * CountdownCallback that wraps a counter of 2 and a ResetCompletionHandler for the owner. Finally
 * it dismisses the content stack's web fragment and sets the field to null.
 */
package app.dependencies;

import androidx.fragment.app.DialogFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import timber.log.Timber;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import cookies.ClearCookiesCoroutine;
import net.CookieHelper;
import prefs.CountdownCallback;
import prefs.PrefsManager;
import stack.ContentStack;

public final class ClearAllDataAction extends Lambda implements Function0 {
    public final EntryPointDependenciesImpl owner;

    public ClearAllDataAction(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        Context applicationContext = owner.context;
        // The handler is not called here; it is only handed to the CountdownCallback below.
        ResetCompletionHandler reset = new ResetCompletionHandler(owner);
        PrefsManager.getDefaultPreferences().edit().clear().apply();

        // App preferences can be absent, so they are cleared only when PrefsManager returns an
        // instance.
        if (PrefsManager.getAppPreferences() != null) {
            PrefsManager.getAppPreferences().edit().clear().apply();
        }

        Set<String> siteIds = new HashSet<>();
        // The cached JSON string is filled in only when it is still null; if the SiteIdsList
        // preference is missing too, it stays null and no site preferences are cleared.
        if(PrefsManager.siteIdsJson == null) {
            PrefsManager.siteIdsJson = PrefsManager.getString("SiteIdsList",
                    null);
        }

        JSONObject obj = null;
        // Only the top-level keys count as site IDs and their values are ignored. For example,
        // {"a":1,"b":2} yields the IDs a and b.
        try {
            if (PrefsManager.siteIdsJson != null) {
                obj = new JSONObject(PrefsManager.siteIdsJson);
            }
        } catch (Exception e) {
            obj = new JSONObject();
            Timber.d("getSiteListAsJSON Exception: " + e, new Object[0]);
        }

        if (obj != null) {
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                siteIds.add(iterator.next());
            }
        }

        // The HashSet clears each site ID at most once, and a site whose preferences come back
        // null is skipped.
        for (String siteId : siteIds) {
            SharedPreferences pref = PrefsManager.getSitePreferences(siteId);

            if (pref != null) {
                pref.edit().clear().apply();
            }
        }

        // The counter starts at 2 and is shared by every cookie-clearing call that receives
        // combinedReset below.
        AtomicInteger resultCount = new AtomicInteger(2);
        CountdownCallback combinedReset = new CountdownCallback(resultCount, reset);

        // Reset cookies
        Timber.i("clearing all cookies - RESET", new Object[0]);

        if (CookieHelper.syncLock != null) {
            // The coroutine is only launched while the lock is held; it runs on GlobalScope, and
            // this method does not wait for it.
            synchronized (CookieHelper.syncLock) {
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCookiesCoroutine(combinedReset, null));
            }
        }
        CookieHelper.clearCookies(applicationContext, combinedReset);

        // Reset Content Stack
        ContentStack contentStack = owner.getContentStack();
        DialogFragment mobileWebFragment = contentStack.mobileWebFragment;

		// dismissAllowingStateLoss still dismisses after the host's state has been saved, where a
		// plain dismiss would throw.
		if (mobileWebFragment != null) {
			mobileWebFragment.dismissAllowingStateLoss();
		}

        // Cleared even when already null; LinkOpener checks this field before pushing
        // onto the stack.
        contentStack.mobileWebFragment = null;
        return Unit.INSTANCE;
    }
}
