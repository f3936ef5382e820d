package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.RegionRecord;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionRecordFactory extends Lambda implements Function4 {

    /**
     * Arity 4 matches the four parameters of q.
     */
    public static final RegionRecordFactory INSTANCE = new RegionRecordFactory(4);

    public RegionRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object idValue, Object value1, Object value2, Object value3) {
        // Arguments arrive as Object: id must be a String and the rest Numbers, and a null number
        // throws NullPointerException at doubleValue.
        String id = (String) idValue;
        double column1 = ((Number) value1).doubleValue();
        double column2 = ((Number) value2).doubleValue();
        double column3 = ((Number) value3).doubleValue();
        Intrinsics.checkNotNullParameter(id, "id");
        return new RegionRecord(id, column1, column2, column3);
    }
}
