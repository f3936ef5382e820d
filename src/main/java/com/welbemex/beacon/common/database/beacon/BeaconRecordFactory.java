package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.MessageParcel;
import com.welbemex.common.database.BeaconRecord;

import kotlin.jvm.functions.Function22;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconRecordFactory extends Lambda<BeaconRecord> implements Function22<String, Object, Long, Long, Long, MessageParcel.Payload.Trigger, Double, Long, String, String, String, String, String, String, String, Long, Long, String, Long, Long, Double, Double, BeaconRecord> {

    /**
     * Arity 22 matches the 22 parameters of d.
     */
    public static final BeaconRecordFactory INSTANCE = new BeaconRecordFactory(22);

    public BeaconRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final BeaconRecord invoke(String id, Object typeValue, Long column2, Long column3, Long column4, MessageParcel.Payload.Trigger trigger, Double column6, Long column7, String column8, String column9, String column10, String column11, String column12, String column13, String column14, Long column15, Long column16, String column17, Long column18, Long column19, Double latitude, Double longitude) {
        // The cast fails for anything but a MessageParcel.MessageType, and unboxing a null
        // latitude or longitude throws NullPointerException; both happen before k_2.e runs.
        MessageParcel.MessageType type = (MessageParcel.MessageType) typeValue;
        double latitudeValue = latitude.doubleValue();
        double longitudeValue = longitude.doubleValue();
        Intrinsics.checkNotNullParameter(type, "type");
        return new BeaconRecord(id, type, column2, column3, column4, trigger, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, latitudeValue, longitudeValue);
    }
}
