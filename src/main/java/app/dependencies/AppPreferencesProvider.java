/*
 * Supplies the app SharedPreferences from PrefsManager through a shared, argument-free instance.
 */
package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.SharedPreferences;

import prefs.PrefsManager;

public final class AppPreferencesProvider extends Lambda implements Function0 {
    public static final AppPreferencesProvider INSTANCE = new AppPreferencesProvider(0);

    @Override
    public final Object invoke() {
        SharedPreferences appPreferences = PrefsManager.getAppPreferences();
        // A null result fails here with the expression name "getAppPreferences(...)", so callers
        // never receive null; ClearAllDataAction, by contrast, tolerates null.
        Intrinsics.checkNotNullExpressionValue(appPreferences, "getAppPreferences(...)");
        return appPreferences;
    }

    public AppPreferencesProvider(int arity) {
        super(arity);
    }
}
