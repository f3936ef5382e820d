package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.MessageParcel;

import r9.k_2;

/**
 * Reads columns 0 to 14 with the same indexes and handling as the first fifteen columns of
 * BeaconCursorMapper, then passes them in that order to factory.r.
 */
public final class NotificationCursorMapper extends r9.l_2 implements q9.l_2 {
    public final q9.g_2 factory;
    public final BeaconQueries queries;

    public NotificationCursorMapper(NotificationRecordFactory factory, BeaconQueries queries) {
        super(1);
        this.factory = factory;
        this.queries = queries;
    }

    public final Object invoke(Object obj) {
        e9.b_2 cursor = (e9.b_2) obj;
        k_2.e(cursor, "cursor");
        q9.g_2 recordFactory = this.factory;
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
        // A null trigger column yields a null trigger instead of an adapter call.
        if (triggerValue != null) {
            trigger = queries.database.factory.triggerTypeAdapter.b(triggerValue);
        }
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
        return recordFactory.r(id, type, column2, column3, column4, (MessageParcel.Payload.Trigger) trigger, column6, column7, column8, column9, column10, column11, column12, column13, column14);
    }
}
