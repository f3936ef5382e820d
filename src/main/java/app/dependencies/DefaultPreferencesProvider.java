/*
 * A no-argument supplier with one shared instance that returns PrefsManager's default preferences
 * on each call. It is built with no receiver, so each call goes straight to that static lookup.
 */
package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import prefs.PrefsManager;

public final class DefaultPreferencesProvider extends FunctionReferenceImpl implements Function0 {
    /** Shared stateless instance. */
    public static final DefaultPreferencesProvider INSTANCE = new DefaultPreferencesProvider();

    protected DefaultPreferencesProvider() {
        super(0, null, null, null, 0);
    }

    @Override
    public final Object invoke() {
        return PrefsManager.getDefaultPreferences();
    }
}
