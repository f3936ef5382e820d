package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads one row by fixed column indexes 0 through 12 and passes all thirteen values, in that
 * order, to factory.invoke; reordering the row's columns shifts every index below.
 */
public final class MessageCursorMapper extends Lambda implements Function1 {
    public final Function13 factory;
    public final BeaconQueries queries;

    public MessageCursorMapper(MessageRecordFactory factory, BeaconQueries queries) {
        super(1);
        this.factory = factory;
        this.queries = queries;
    }

    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String id = cursor.getString(0);
        Intrinsics.checkNotNull(id);
        ColumnAdapter columnAdapter = queries.database.messageAdapter.typeAdapter;
        String typeValue = cursor.getString(1);
        Intrinsics.checkNotNull(typeValue);
        // Column 1 goes through the database's typeAdapter before reaching the factory, not as a
        // raw string.
        Object type = columnAdapter.decode(typeValue);
        Long startTime = cursor.getLong(2);
        Long endTime = cursor.getLong(3);
        Long dismissedAt = cursor.getLong(4);
        String triggerValue = cursor.getString(5);
        Object trigger = null;
        // A null column 5 leaves trigger null; only a present value goes through
        // triggerTypeAdapter.
        if (triggerValue != null) {
            trigger = queries.database.messageAdapter.triggerTypeAdapter.decode(triggerValue);
        }
        Double proximity = cursor.getDouble(6);
        Long receivedAt = cursor.getLong(7);
        String title = cursor.getString(8);
        Intrinsics.checkNotNull(title);
        return factory.invoke(id, type, startTime, endTime, dismissedAt, trigger, proximity, receivedAt, title, cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
    }
}
