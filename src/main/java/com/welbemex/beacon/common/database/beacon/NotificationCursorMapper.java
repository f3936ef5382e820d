package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.MessageParcel;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads columns 0 to 14 with the same indexes and handling as the first fifteen columns of
 * BeaconCursorMapper, then passes them in that order to factory.r.
 */
public final class NotificationCursorMapper extends Lambda implements Function1 {
    public final Function15 factory;
    public final BeaconQueries queries;

    public NotificationCursorMapper(NotificationRecordFactory factory, BeaconQueries queries) {
        super(1);
        this.factory = factory;
        this.queries = queries;
    }

    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Function15 recordFactory = this.factory;
        String id = cursor.getString(0);
        Intrinsics.checkNotNull(id);
        BeaconQueries queries = this.queries;
        ColumnAdapter columnAdapter = queries.database.messageAdapter.typeAdapter;
        String typeValue = cursor.getString(1);
        Intrinsics.checkNotNull(typeValue);
        Object type = columnAdapter.decode(typeValue);
        Long column2 = cursor.getLong(2);
        Long column3 = cursor.getLong(3);
        Long column4 = cursor.getLong(4);
        String triggerValue = cursor.getString(5);
        Object trigger = null;
        // A null trigger column yields a null trigger instead of an adapter call.
        if (triggerValue != null) {
            trigger = queries.database.messageAdapter.triggerTypeAdapter.decode(triggerValue);
        }
        Double column6 = cursor.getDouble(6);
        Long column7 = cursor.getLong(7);
        String column8 = cursor.getString(8);
        Intrinsics.checkNotNull(column8);
        String column9 = cursor.getString(9);
        String column10 = cursor.getString(10);
        String column11 = cursor.getString(11);
        String column12 = cursor.getString(12);
        String column13 = cursor.getString(13);
        Intrinsics.checkNotNull(column13);
        String column14 = cursor.getString(14);
        Intrinsics.checkNotNull(column14);
        return recordFactory.invoke(id, type, column2, column3, column4, (MessageParcel.Payload.Trigger) trigger, column6, column7, column8, column9, column10, column11, column12, column13, column14);
    }
}
