package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import welbemex.tordelor.application.TordelorApplication;

/**
 * The app's preferences: the default ones, the app's own and one file per site. Only the members
 * that resetting the app needs.
 */
public final class PrefsManager {
    /** The JSON object whose keys are the ids of the sites that keep preferences. */
    public static String siteIdsJson;

    private PrefsManager() {
    }

    private static Context context() {
        return TordelorApplication.appContext;
    }

    public static SharedPreferences getDefaultPreferences() {
        return context().getSharedPreferences(context().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getAppPreferences() {
        return context().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return getAppPreferences().getString(key, defaultValue);
    }

    public static SharedPreferences getSitePreferences(String siteId) {
        return context().getSharedPreferences("site_" + siteId, Context.MODE_PRIVATE);
    }
}
