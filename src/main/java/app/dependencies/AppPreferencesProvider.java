package app.dependencies;

import android.content.SharedPreferences;

import prefs.PrefsManager;

public final class AppPreferencesProvider extends r9.l_2 implements q9.a_2 {
    /**
     * Shared stateless instance.
     */
    public static final AppPreferencesProvider INSTANCE = new AppPreferencesProvider(0);

    @Override
    public final Object a() {
        // Fetches the app preferences from PrefsManager on each call; they are not cached.
        SharedPreferences appPreferences = PrefsManager.getAppPreferences();
        r9.k_2.d(appPreferences, "getAppPreferences(...)");
        return appPreferences;
    }

    public AppPreferencesProvider(int i) {
        super(i);
    }
}
