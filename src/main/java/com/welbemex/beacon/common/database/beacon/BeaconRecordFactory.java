package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.MessageParcel;
import com.welbemex.common.database.BeaconRecord;

import kotlin.jvm.functions.Function22;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconRecordFactory extends Lambda<BeaconRecord> implements Function22<String, Object, Long, Long, Long, MessageParcel.Payload.Trigger, Double, Long, String, String, String, String, String, String, String, Long, Long, String, Long, Long, Double, Double, BeaconRecord> {

    /**
     * Arity 22 matches the 22 parameters of invoke.
     */
    public static final BeaconRecordFactory INSTANCE = new BeaconRecordFactory(22);

    public BeaconRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final BeaconRecord invoke(String id, Object typeValue, Long startTime, Long endTime, Long dismissedAt, MessageParcel.Payload.Trigger trigger, Double proximity, Long receivedAt, String title, String body, String url, String imageUrl, String campaignId, String messageId, String uuid, Long major, Long minor, String name, Long rssiThreshold, Long lastSeen, Double latitude, Double longitude) {
        // The cast fails for anything but a MessageParcel.MessageType, and unboxing a null
        // latitude or longitude throws NullPointerException; both happen before Intrinsics.checkNotNullParameter runs.
        MessageParcel.MessageType type = (MessageParcel.MessageType) typeValue;
        double latitudeValue = latitude.doubleValue();
        double longitudeValue = longitude.doubleValue();
        Intrinsics.checkNotNullParameter(type, "type");
        return new BeaconRecord(id, type, startTime, endTime, dismissedAt, trigger, proximity, receivedAt, title, body, url, imageUrl, campaignId, messageId, uuid, major, minor, name, rssiThreshold, lastSeen, latitudeValue, longitudeValue);
    }
}
