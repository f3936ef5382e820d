/*
 * Checks the beacon database that the app's dependency graph opens. One test round-trips a
 * MessageRecord through insert, select and dismiss. The other hand-writes a version-one schema
 * with raw SQLite at the database's path, and only then lets DependenciesProvider open the file,
 * so the upgrade has something to act on. A separate read-only handle then reads the stored
 * version and columns.
 */
package com.welbemex.beacon.common.database.beacon

import android.database.sqlite.SQLiteDatabase
import com.welbemex.beacon.common.message.MessageParcel
import com.welbemex.beacon.dependencies.AppDependencies
import com.welbemex.beacon.dependencies.DependenciesProvider
import com.welbemex.common.database.MessageRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BeaconDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The trigger NEAR is set here so that the migration test can read it back through the new
     * schema.
     */
    private val message = MessageRecord("m1", MessageParcel.MessageType.GEOFENCE, 10L, 20L, null, MessageParcel.Payload.Trigger.NEAR,
        50.0, 30L, "Coffee nearby", "Open until six", "/pages/news", null, "cafe")

    private fun columns(database: SQLiteDatabase, table: String) =
        database.rawQuery("PRAGMA table_info($table)", null).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(1)) } }

    @Test
    fun aRecordRoundTripsThroughTheMappers() {
        val queries = DependenciesProvider.get(app).database.queries
        queries.insertMessage(message)
        // A second insert with the same id and a new title leaves the stored row unchanged, as the
        // next assertion shows: the first record wins over the duplicate.
        queries.insertMessage(message.copy(title = "Again"))
        assertEquals(listOf(message), queries.selectMessages())
        // After dismissal, selectMessage returns the record with dismissedAt set to the given 99.
        queries.dismissMessage("m1", 99L)
        assertEquals(99L, queries.selectMessage("m1")!!.dismissedAt)
    }

    @Test
    fun aVersionOneDatabaseIsMigrated() {
        // The parent directory is created first so that the raw open can create the file at the
        // same name the dependencies later use.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(AppDependencies.DATABASE_NAME).apply { parentFile!!.mkdirs() }, null).use { v1 ->
            v1.execSQL("CREATE TABLE MessageTable (id TEXT NOT NULL PRIMARY KEY, type TEXT NOT NULL, startTime INTEGER, endTime INTEGER, dismissedAt INTEGER, proximity REAL, receivedAt INTEGER, title TEXT NOT NULL, body TEXT, url TEXT, imageUrl TEXT, campaignId TEXT)")
            v1.execSQL("CREATE TABLE BeaconTable (messageId TEXT NOT NULL, uuid TEXT NOT NULL, major INTEGER, minor INTEGER, name TEXT NOT NULL, rssiThreshold INTEGER, lastSeen INTEGER)")
            v1.execSQL("INSERT INTO MessageTable (id, type, title) VALUES ('old', 'BROADCAST', 'Kept')")
            // Stamping the file as version 1 makes the later open through the dependencies upgrade
            // it; the read-only check below expects version 2.
            v1.version = 1
        }
        val queries = DependenciesProvider.get(app).database.queries
        queries.insertMessage(message)
        // The row written under version one keeps its id after migration and is listed before the
        // newly inserted one.
        assertEquals(listOf("old", "m1"), queries.selectMessages().map { it.id })
        assertEquals(MessageParcel.Payload.Trigger.NEAR, queries.selectMessage("m1")!!.triggerType)
        // This is a separate read-only handle, so it sees the version and schema the app left on
        // disk.
        SQLiteDatabase.openDatabase(app.getDatabasePath(AppDependencies.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READONLY).use { v2 ->
            assertEquals(2, v2.version)
            assertTrue(columns(v2, "BeaconTable").containsAll(listOf("latitude", "longitude")))
        }
    }
}
