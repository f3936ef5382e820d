package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.MessageParcel;
import com.welbemex.common.database.MessageRecord;

import kotlin.jvm.functions.Function13;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageRecordFactory extends Lambda<MessageRecord> implements Function13<String, Object, Long, Long, Long, MessageParcel.Payload.Trigger, Double, Long, String, String, String, String, String, MessageRecord> {

    /**
     * Arity 13 matches the thirteen parameters of invoke.
     */
    public static final MessageRecordFactory INSTANCE = new MessageRecordFactory(13);

    public MessageRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final MessageRecord invoke(String id, Object typeValue, Long startTime, Long endTime, Long dismissedAt, MessageParcel.Payload.Trigger trigger, Double proximity, Long receivedAt, String title, String body, String url, String imageUrl, String campaignId) {
        // typeValue must be a MessageParcel.MessageType; anything else throws ClassCastException
        // here, before the record is built.
        MessageParcel.MessageType type = (MessageParcel.MessageType) typeValue;
        Intrinsics.checkNotNullParameter(type, "type");
        return new MessageRecord(id, type, startTime, endTime, dismissedAt, trigger, proximity, receivedAt, title, body, url, imageUrl, campaignId);
    }
}
