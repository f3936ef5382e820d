package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.RegionRecord;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionRecordFactory extends Lambda implements Function4 {

    /**
     * Arity 4 matches the four parameters of invoke.
     */
    public static final RegionRecordFactory INSTANCE = new RegionRecordFactory(4);

    public RegionRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object idValue, Object latitudeValue, Object longitudeValue, Object radiusValue) {
        // Arguments arrive as Object: id must be a String and the rest Numbers, and a null number
        // throws NullPointerException at doubleValue.
        String id = (String) idValue;
        double latitude = ((Number) latitudeValue).doubleValue();
        double longitude = ((Number) longitudeValue).doubleValue();
        double radius = ((Number) radiusValue).doubleValue();
        Intrinsics.checkNotNullParameter(id, "id");
        return new RegionRecord(id, latitude, longitude, radius);
    }
}
