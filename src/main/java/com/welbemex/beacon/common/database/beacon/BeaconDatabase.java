package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.database.Database;
import com.welbemex.common.database.MessageRecord;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

public final class BeaconDatabase extends TransacterImpl implements Database {
    public final MessageRecord.Adapter factory;
    public final BeaconQueries queries;

    // Migrates the schema from version 1 to later versions.
    public static final class SchemaCallback implements SqlDriver.Schema {
        public static final SchemaCallback INSTANCE = new SchemaCallback();

        @Override
        public final void migrate(SqlDriver db, int oldVersion, int newVersion) {
            // Runs for any upgrade that starts at version 1 or below and ends above it; an upgrade
            // starting at 2 or later adds nothing. SQLite needs a default for a NOT NULL column
            // added by ALTER TABLE, so existing beacon rows get 0.0.
            if (oldVersion <= 1 && newVersion > 1) {
                db.execute(null, "ALTER TABLE MessageTable ADD COLUMN triggerType TEXT", 0, null);
                db.execute(null, "ALTER TABLE BeaconTable ADD COLUMN latitude REAL NOT NULL DEFAULT 0.0", 0, null);
                db.execute(null, "ALTER TABLE BeaconTable ADD COLUMN longitude REAL NOT NULL DEFAULT 0.0", 0, null);
            }
        }
    }

    public BeaconDatabase(SqlDriver driver, MessageRecord.Adapter factory) {
        super(driver);
        this.factory = factory;
        // factory is assigned first because the cursor mappers read it through
        // queries.database.factory.
        this.queries = new BeaconQueries(this, driver);
    }
}
