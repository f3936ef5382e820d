package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.LocationRecord;

import q9.s_2;

public final class LocationRecordFactory extends r9.l_2 implements s_2 {

    /**
     * Arity 5 matches the five parameters of j.
     */
    public static final LocationRecordFactory INSTANCE = new LocationRecordFactory(5);

    public LocationRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final LocationRecord j(String id, Long timestamp, Long startTimestamp, Double latitude, Double longitude) {
        // Unboxing here means a null latitude or longitude throws NullPointerException.
        return new LocationRecord(id, timestamp, startTimestamp, latitude.doubleValue(), longitude.doubleValue());
    }
}
