package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads column 0 as id and columns 1 to 3 as doubles, each passed through Intrinsics.checkNotNull before the factory
 * call.
 */
public final class RegionCursorMapper extends Lambda implements Function1 {
    public final Function4 factory;

    public RegionCursorMapper(RegionRecordFactory factory) {
        super(1);
        this.factory = factory;
    }

    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String id = cursor.getString(0);
        Intrinsics.checkNotNull(id);
        Double latitude = cursor.getDouble(1);
        Intrinsics.checkNotNull(latitude);
        Double longitude = cursor.getDouble(2);
        Intrinsics.checkNotNull(longitude);
        Double radius = cursor.getDouble(3);
        Intrinsics.checkNotNull(radius);
        return this.factory.invoke(id, latitude, longitude, radius);
    }
}
