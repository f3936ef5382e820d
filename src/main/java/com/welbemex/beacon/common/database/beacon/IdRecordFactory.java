package com.welbemex.beacon.common.database.beacon;

import com.welbemex.common.database.IdRecord;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdRecordFactory extends Lambda implements Function1 {

    /**
     * Arity 1 matches the single argument of invoke, which must be a Long or the cast throws
     * ClassCastException.
     */
    public static final IdRecordFactory INSTANCE = new IdRecordFactory(1);

    public IdRecordFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        Long id = (Long) value;
        return new IdRecord(id);
    }
}
