package app.dependencies;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import welbemex.tordelor.location.LocationListener;
import welbemex.tordelor.location.LocationProvider;
import welbemex.tordelor.location.LocationRequestSession;

public final class LocationRequestSessionFactory extends FunctionReferenceImpl implements Function2 {
    public LocationRequestSessionFactory(
            int i,
            Object entryPointDependenciesImpl,
            Class locationProviderFactoryClass,
            String i3,
            String getCurrentTimestampFunction,
            int locationProviderClass) {
        super(i, entryPointDependenciesImpl, locationProviderFactoryClass, i3, getCurrentTimestampFunction, locationProviderClass);
    }

    @Override
    public final Object invoke(Object lastLocationChangedProxy, Object maxAgeMilli) {
        LocationListener p0 = (LocationListener) lastLocationChangedProxy;
        // The maximum age in milliseconds may be any Number; longValue truncates fractions.
        long maxAge = ((Number) maxAgeMilli).longValue();
        Intrinsics.checkNotNullParameter(p0, "p0");
        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.receiver;
        return new LocationRequestSession((LocationProvider) owner.locationProvider.getValue(), p0, maxAge, new CurrentTimeProvider(0,
                owner, EntryPointDependenciesImpl.class, "getCurrentTimestampMillis", "getCurrentTimestampMillis()J", 0),
                NoLocationFallback.INSTANCE);
    }
}
