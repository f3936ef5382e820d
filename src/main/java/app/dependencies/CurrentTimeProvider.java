package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeProvider extends FunctionReferenceImpl implements Function0 {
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
    public final Object invoke() {
        ((EntryPointDependenciesImpl) this.receiver).getClass();
        // Wall-clock milliseconds since the epoch, not monotonic, so device clock changes can
        // shift age comparisons that use this value.
        return System.currentTimeMillis();
    }
}
