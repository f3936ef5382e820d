package app.dependencies;

public final class CurrentTimeProvider extends r9.j_2 implements q9.a_2 {
    public CurrentTimeProvider(
            int i,
            Object entryPointDependenciesImpl,
            Class entryPointDependenciesClass,
            String i3,
            String getCurrentTimestampFunction,
            int locationProviderClass) {
        super(i, entryPointDependenciesImpl, entryPointDependenciesClass, i3, getCurrentTimestampFunction, locationProviderClass);
    }

    @Override
    public final Object a() {
        ((EntryPointDependenciesImpl) this.g).getClass();
        // Wall-clock milliseconds since the epoch, not monotonic, so device clock changes can
        // shift age comparisons that use this value.
        return System.currentTimeMillis();
    }
}
