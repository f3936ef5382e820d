package com.welbemex.beacon.common.database.beacon;

import q9.r_2;

import r9.k_2;

/**
 * Reads column 0 as id and columns 1 to 3 as doubles, each passed through k_2.b before the factory
 * call.
 */
public final class RegionCursorMapper extends r9.l_2 implements q9.l_2 {
    public final r_2 factory;

    public RegionCursorMapper(RegionRecordFactory factory) {
        super(1);
        this.factory = factory;
    }

    public final Object invoke(Object obj) {
        e9.b_2 cursor = (e9.b_2) obj;
        k_2.e(cursor, "cursor");
        String id = cursor.f(0);
        k_2.b(id);
        Double column1 = cursor.H(1);
        k_2.b(column1);
        Double column2 = cursor.H(2);
        k_2.b(column2);
        Double column3 = cursor.H(3);
        k_2.b(column3);
        return this.factory.q(id, column1, column2, column3);
    }
}
