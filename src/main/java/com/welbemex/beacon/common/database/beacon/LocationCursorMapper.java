package com.welbemex.beacon.common.database.beacon;

import q9.s_2;

import r9.k_2;

/**
 * Maps columns 0 to 4 to id, timestamp, startTimestamp, latitude and longitude; only the two
 * timestamps skip the k_2.b call.
 */
public final class LocationCursorMapper extends r9.l_2 implements q9.l_2 {
    public final s_2 factory;

    public LocationCursorMapper(LocationRecordFactory factory) {
        super(1);
        this.factory = factory;
    }

    public final Object invoke(Object obj) {
        e9.b_2 cursor = (e9.b_2) obj;
        k_2.e(cursor, "cursor");
        s_2 recordFactory = this.factory;
        String id = cursor.f(0);
        k_2.b(id);
        Long timestamp = cursor.W(1);
        Long startTimestamp = cursor.W(2);
        Double latitude = cursor.H(3);
        k_2.b(latitude);
        Double longitude = cursor.H(4);
        k_2.b(longitude);
        return recordFactory.j(id, timestamp, startTimestamp, latitude, longitude);
    }
}
