package app.dependencies;

public final class StartupInitializer extends r9.j_2 implements q9.l_2 {
    public StartupInitializer(
            int i,
            Object entryPointDependenciesImpl,
            Class startupInitializerClass,
            String i3,
            String initializeOnStartupFunction,
            int compileThreadClass) {
        super(i, entryPointDependenciesImpl, startupInitializerClass, i3, initializeOnStartupFunction, compileThreadClass);
    }

    @Override
    public final Object invoke(Object continuation) {
        EntryPointDependenciesImpl entryPointDependencies = (EntryPointDependenciesImpl) this.g;
        entryPointDependencies.getClass();
        ia.c_2 dispatcher = ba.w0_2.a;
        // Runs StartupJob through androidx.biometric.u_2.A with ga.r_2.a and the caller's
        // continuation.
        Object object = androidx.biometric.u_2.A(ga.r_2.a, new StartupJob(entryPointDependencies, null),
                (j9.d_2) continuation);
        // A suspension marker is passed back so the caller suspends; any other result becomes
        // unit.
        if (object == k9.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return g9.n_2.a;
    }
}
