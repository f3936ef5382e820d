package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.MessageParcel;

import q9.o_2;

import r9.k_2;

/**
 * Reads 22 columns, 0 through 21, in fixed order; columns 0 to 12 use the same indexes and
 * handling as MessageCursorMapper, so a layout change must reach both.
 */
public final class BeaconCursorMapper extends r9.l_2 implements q9.l_2 {
    public final o_2 factory;
    public final BeaconQueries queries;

    public BeaconCursorMapper(BeaconRecordFactory factory, BeaconQueries queries) {
        super(1);
        this.factory = factory;
        this.queries = queries;
    }

    public final Object invoke(Object obj) {
        e9.b_2 cursor = (e9.b_2) obj;
        k_2.e(cursor, "cursor");
        o_2 recordFactory = this.factory;
        String id = cursor.f(0);
        k_2.b(id);
        BeaconQueries queries = this.queries;
        c9.a_2 columnAdapter = queries.database.factory.typeAdapter;
        String typeValue = cursor.f(1);
        k_2.b(typeValue);
        Object type = columnAdapter.b(typeValue);
        Long column2 = cursor.W(2);
        Long column3 = cursor.W(3);
        Long column4 = cursor.W(4);
        String triggerValue = cursor.f(5);
        Object trigger = null;
        // Column 5 may be null; trigger then stays null and is never passed to triggerTypeAdapter.
        if (triggerValue != null) {
            trigger = queries.database.factory.triggerTypeAdapter.b(triggerValue);
        }
        MessageParcel.Payload.Trigger payloadTrigger = (MessageParcel.Payload.Trigger) trigger;
        Double column6 = cursor.H(6);
        Long column7 = cursor.W(7);
        String column8 = cursor.f(8);
        k_2.b(column8);
        String column9 = cursor.f(9);
        String column10 = cursor.f(10);
        String column11 = cursor.f(11);
        String column12 = cursor.f(12);
        String column13 = cursor.f(13);
        k_2.b(column13);
        String column14 = cursor.f(14);
        k_2.b(column14);
        Long column15 = cursor.W(15);
        Long column16 = cursor.W(16);
        String column17 = cursor.f(17);
        k_2.b(column17);
        Long column18 = cursor.W(18);
        Long column19 = cursor.W(19);
        // The version 2 migration adds latitude and longitude to BeaconTable with default 0.0, so
        // rows written before it hold 0.0 rather than null.
        Double latitude = cursor.H(20);
        k_2.b(latitude);
        Double longitude = cursor.H(21);
        k_2.b(longitude);
        return recordFactory.d(id, type, column2, column3, column4, payloadTrigger, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, latitude, longitude);
    }
}
