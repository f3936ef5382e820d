/*
 * Creates the application's single dependency object lazily on first request and returns that same
 * object afterwards.
 */
package app.dependencies;

import kotlin.jvm.internal.Intrinsics;
import welbemex.tordelor.application.TordelorApplication;

/** Holds the single {@link EntryPointDependencies} instance of the application. */
public final class DependenciesHolder {
    public static final DependenciesHolder INSTANCE = new DependenciesHolder();

    public static EntryPointDependenciesImpl instance;

    /**
     * The method is synchronized, so concurrent first calls build only one
     * EntryPointDependenciesImpl. Later calls get that instance even if they pass a different
     * application.
     */
    public final synchronized EntryPointDependencies getDependencies(TordelorApplication application) {
        Intrinsics.checkNotNullParameter(application, "application");
        EntryPointDependenciesImpl deps = instance;
        if (deps == null) {
            deps = new EntryPointDependenciesImpl(application);
            instance = deps;
        }
        return deps;
    }
}
