package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.LocationRecord;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class LocationRecordFactory extends Lambda<LocationRecord> implements Function5<String, Long, Long, Double, Double, LocationRecord> {

    /**
     * Arity 5 matches the five parameters of invoke.
     */
    public static final LocationRecordFactory INSTANCE = new LocationRecordFactory(5);

    public LocationRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final LocationRecord invoke(String id, Long timestamp, Long startTimestamp, Double latitude, Double longitude) {
        // Unboxing here means a null latitude or longitude throws NullPointerException.
        return new LocationRecord(id, timestamp, startTimestamp, latitude.doubleValue(), longitude.doubleValue());
    }
}
