package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import welbemex.tordelor.application.TordelorApplication;

/** The app's shared preferences: the default file, the app's own file and one file per site. */
public final class PrefsManager {
    /** The JSON object under "SiteIdsList" whose keys are the site ids, once read. */
    public static String siteIdsJson;

    private PrefsManager() {
    }

    private static Context context() {
        return TordelorApplication.Companion.getAppContext();
    }

    /** The default preferences; the first open reads the site ids, so a reset that clears these first still finds them. */
    public static SharedPreferences getDefaultPreferences() {
        Context context = context();
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        if (siteIdsJson == null) {
            siteIdsJson = preferences.getString("SiteIdsList", null);
        }
        return preferences;
    }

    public static SharedPreferences getAppPreferences() {
        return context().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** A string from the default preferences. */
    public static String getString(String key, String defaultValue) {
        return getDefaultPreferences().getString(key, defaultValue);
    }

    /** The preferences of one site; null without a site id. */
    public static SharedPreferences getSitePreferences(String siteId) {
        if (siteId == null || siteId.isEmpty()) {
            return null;
        }
        return context().getSharedPreferences("site_" + siteId, Context.MODE_PRIVATE);
    }
}
