package com.welbemex.beacon.common.database.beacon;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads 22 columns, 0 through 21, in fixed order; columns 0 to 12 use the same indexes and
 * handling as MessageCursorMapper, so a layout change must reach both.
 */
public final class BeaconCursorMapper extends Lambda implements Function1 {
    public final Function22 factory;
    public final BeaconQueries queries;

    public BeaconCursorMapper(BeaconRecordFactory factory, BeaconQueries queries) {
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
        // Column 5 may be null; trigger then stays null and is never passed to triggerTypeAdapter.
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
        Long major = cursor.getLong(15);
        Long minor = cursor.getLong(16);
        String name = cursor.getString(17);
        Intrinsics.checkNotNull(name);
        Long rssiThreshold = cursor.getLong(18);
        Long lastSeen = cursor.getLong(19);
        // The version 2 migration adds latitude and longitude to BeaconTable with default 0.0, so
        // rows written before it hold 0.0 rather than null.
        Double latitude = cursor.getDouble(20);
        Intrinsics.checkNotNull(latitude);
        Double longitude = cursor.getDouble(21);
        Intrinsics.checkNotNull(longitude);
        return factory.invoke(id, type, startTime, endTime, dismissedAt, trigger, proximity, receivedAt, title, body, url, imageUrl, campaignId, messageId, uuid, major, minor, name, rssiThreshold, lastSeen, latitude, longitude);
    }
}
