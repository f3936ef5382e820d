package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads columns 0 to 14 with the same indexes and handling as the first fifteen columns of
 * BeaconCursorMapper, then passes them in that order to factory.invoke.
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
        String id = cursor.getString(0);
        Intrinsics.checkNotNull(id);
        ColumnAdapter columnAdapter = queries.database.messageAdapter.typeAdapter;
        String typeValue = cursor.getString(1);
        Intrinsics.checkNotNull(typeValue);
        Object type = columnAdapter.decode(typeValue);
        Long startTime = cursor.getLong(2);
        Long endTime = cursor.getLong(3);
        Long dismissedAt = cursor.getLong(4);
        String triggerValue = cursor.getString(5);
        Object trigger = null;
        // A null trigger column yields a null trigger instead of an adapter call.
        if (triggerValue != null) {
            trigger = queries.database.messageAdapter.triggerTypeAdapter.decode(triggerValue);
        }
        Double proximity = cursor.getDouble(6);
        Long receivedAt = cursor.getLong(7);
        String title = cursor.getString(8);
        Intrinsics.checkNotNull(title);
        String body = cursor.getString(9);
        String url = cursor.getString(10);
        String imageUrl = cursor.getString(11);
        String campaignId = cursor.getString(12);
        String messageId = cursor.getString(13);
        Intrinsics.checkNotNull(messageId);
        String uuid = cursor.getString(14);
        Intrinsics.checkNotNull(uuid);
        return factory.invoke(id, type, startTime, endTime, dismissedAt, trigger, proximity, receivedAt, title, body, url, imageUrl, campaignId, messageId, uuid);
    }
}
