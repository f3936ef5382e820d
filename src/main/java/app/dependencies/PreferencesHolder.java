package app.dependencies;

import prefs.PrefsManager;

public final class PreferencesHolder extends r9.j_2 implements q9.a_2 {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    protected PreferencesHolder() {
        super(0, null, null, null, 0);
    }

    @Override
    public final Object a() {
        return PrefsManager.getDefaultPreferences();
    }
}
