package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.database.Database;
import com.welbemex.common.database.MessageRecord;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

public final class BeaconDatabase extends TransacterImpl implements Database {
    public final MessageRecord.Adapter messageAdapter;
    public final BeaconQueries queries;

    // Migrates the schema from version 1 to later versions.
    public static final class Schema implements SqlDriver.Schema {
        public static final Schema INSTANCE = new Schema();

        @Override
        public final int getVersion() {
            return 2;
        }

        @Override
        public final void create(SqlDriver driver) {
            driver.execute(null, "CREATE TABLE MessageTable (id TEXT NOT NULL PRIMARY KEY, type TEXT NOT NULL, startTime INTEGER, endTime INTEGER, dismissedAt INTEGER, triggerType TEXT, proximity REAL, receivedAt INTEGER, title TEXT NOT NULL, body TEXT, url TEXT, imageUrl TEXT, campaignId TEXT)", 0, null);
            driver.execute(null, "CREATE TABLE BeaconTable (messageId TEXT NOT NULL REFERENCES MessageTable(id), uuid TEXT NOT NULL, major INTEGER, minor INTEGER, name TEXT NOT NULL, rssiThreshold INTEGER, lastSeen INTEGER, latitude REAL NOT NULL DEFAULT 0.0, longitude REAL NOT NULL DEFAULT 0.0)", 0, null);
            driver.execute(null, "CREATE TABLE LocationTable (id TEXT NOT NULL PRIMARY KEY, timestamp INTEGER, startTimestamp INTEGER, latitude REAL NOT NULL, longitude REAL NOT NULL)", 0, null);
            driver.execute(null, "CREATE TABLE RegionTable (id TEXT NOT NULL PRIMARY KEY, latitude REAL NOT NULL, longitude REAL NOT NULL, radius REAL NOT NULL)", 0, null);
        }

        @Override
        public final void migrate(SqlDriver driver, int oldVersion, int newVersion) {
            // Runs for any upgrade that starts at version 1 or below and ends above it; an upgrade
            // starting at 2 or later adds nothing. SQLite needs a default for a NOT NULL column
            // added by ALTER TABLE, so existing beacon rows get 0.0.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(null, "ALTER TABLE MessageTable ADD COLUMN triggerType TEXT", 0, null);
                driver.execute(null, "ALTER TABLE BeaconTable ADD COLUMN latitude REAL NOT NULL DEFAULT 0.0", 0, null);
                driver.execute(null, "ALTER TABLE BeaconTable ADD COLUMN longitude REAL NOT NULL DEFAULT 0.0", 0, null);
            }
        }
    }

    public BeaconDatabase(SqlDriver driver, MessageRecord.Adapter messageAdapter) {
        super(driver);
        this.messageAdapter = messageAdapter;
        // messageAdapter is assigned first because the cursor mappers read it through
        // queries.database.messageAdapter.
        this.queries = new BeaconQueries(this, driver);
    }
}
