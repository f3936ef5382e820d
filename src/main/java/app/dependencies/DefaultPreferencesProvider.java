package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import prefs.PrefsManager;

public final class DefaultPreferencesProvider extends FunctionReferenceImpl implements Function0 {
    public static final int FLAGS;

    /** Shared stateless instance. */
    public static final DefaultPreferencesProvider INSTANCE = new DefaultPreferencesProvider();

    static {
        FLAGS = 0;
    }

    protected DefaultPreferencesProvider() {
        super(0, null, null, null, 0);
    }

    @Override
    public final Object invoke() {
        return PrefsManager.getDefaultPreferences();
    }
}
