/*
 * A bound function reference that takes a location listener and a maximum age and builds a
 * LocationRequestSession from the owner's location provider, a reference to the owner's
 * getCurrentTimestampMillis as its clock, and NoLocationFallback for when no location is found.
 */
package app.dependencies;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import welbemex.tordelor.location.LocationListener;
import welbemex.tordelor.location.LocationRequestSession;

public final class LocationRequestSessionFactory extends FunctionReferenceImpl implements Function2 {
    public LocationRequestSessionFactory(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        LocationListener listener = (LocationListener) p0;
        // The maximum age in milliseconds may be any Number; longValue truncates fractions.
        long maxAge = ((Number) p1).longValue();
        Intrinsics.checkNotNullParameter(listener, "p0");
        // receiver is the object bound when the reference was constructed; a receiver of any other
        // type fails this cast.
        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.receiver;
        return new LocationRequestSession(owner.locationProvider.getValue(), listener, maxAge, new CurrentTimeProvider(0,
                owner, EntryPointDependenciesImpl.class, "getCurrentTimestampMillis", "getCurrentTimestampMillis()J", 0),
                NoLocationFallback.INSTANCE);
    }
}
