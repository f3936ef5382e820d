package app.dependencies;

import welbemex.tordelor.application.TordelorApplication;

/** Holds the single {@link EntryPointDependencies} instance of the application. */
public final class DependenciesHolder {
    public static final DependenciesHolder INSTANCE = new DependenciesHolder();

    public static EntryPointDependenciesImpl instance;

    /**
     * Synchronized so concurrent first calls create only one instance; the application argument is
     * used only on that first call.
     */
    public final synchronized EntryPointDependencies getDependencies(TordelorApplication application) {
        r9.k_2.e(application, "application");
        EntryPointDependenciesImpl deps = instance;
        if (deps == null) {
            deps = new EntryPointDependenciesImpl(application);
            instance = deps;
        }
        return deps;
    }
}
