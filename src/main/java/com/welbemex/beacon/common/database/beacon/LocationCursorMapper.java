package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps columns 0 to 4 to id, timestamp, startTimestamp, latitude and longitude; only the two
 * timestamps skip the Intrinsics.checkNotNull call.
 */
public final class LocationCursorMapper extends Lambda implements Function1 {
    public final Function5 factory;

    public LocationCursorMapper(LocationRecordFactory factory) {
        super(1);
        this.factory = factory;
    }

    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String id = cursor.getString(0);
        Intrinsics.checkNotNull(id);
        Long timestamp = cursor.getLong(1);
        Long startTimestamp = cursor.getLong(2);
        Double latitude = cursor.getDouble(3);
        Intrinsics.checkNotNull(latitude);
        Double longitude = cursor.getDouble(4);
        Intrinsics.checkNotNull(longitude);
        return factory.invoke(id, timestamp, startTimestamp, latitude, longitude);
    }
}
