package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.MessageParcel;

import r9.k_2;

/**
 * Reads one row by fixed column indexes 0 through 12 and passes all thirteen values, in that
 * order, to factory.m; reordering the row's columns shifts every index below.
 */
public final class MessageCursorMapper extends r9.l_2 implements q9.l_2 {
    public final q9.e_2 factory;
    public final BeaconQueries queries;

    public MessageCursorMapper(MessageRecordFactory factory, BeaconQueries queries) {
        super(1);
        this.factory = factory;
        this.queries = queries;
    }

    public final Object invoke(Object obj) {
        e9.b_2 cursor = (e9.b_2) obj;
        k_2.e(cursor, "cursor");
        q9.e_2 recordFactory = this.factory;
        String id = cursor.f(0);
        k_2.b(id);
        BeaconQueries queries = this.queries;
        c9.a_2 columnAdapter = queries.database.factory.typeAdapter;
        String typeValue = cursor.f(1);
        k_2.b(typeValue);
        // Column 1 goes through the database's typeAdapter before reaching the factory, not as a
        // raw string.
        Object type = columnAdapter.b(typeValue);
        Long column2 = cursor.W(2);
        Long column3 = cursor.W(3);
        Long column4 = cursor.W(4);
        String triggerValue = cursor.f(5);
        Object trigger = null;
        // A null column 5 leaves trigger null; only a present value goes through
        // triggerTypeAdapter.
        if (triggerValue != null) {
            trigger = queries.database.factory.triggerTypeAdapter.b(triggerValue);
        }
        Double column6 = cursor.H(6);
        Long column7 = cursor.W(7);
        String column8 = cursor.f(8);
        k_2.b(column8);
        return recordFactory.m(id, type, column2, column3, column4, (MessageParcel.Payload.Trigger) trigger, column6, column7, column8, cursor.f(9), cursor.f(10), cursor.f(11), cursor.f(12));
    }
}
