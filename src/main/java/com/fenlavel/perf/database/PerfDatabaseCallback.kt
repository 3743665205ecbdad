/*
 * Schema delegate for the perf database, carrying the identity hashes and version 3. a supplies
 * DDL for both tables plus room_master_table and its hash row. b drops the two data tables. g
 * compares each live table layout with the expected one. d starts invalidation tracking through
 * BeeperPerfDatabase_Impl.p, while c and e are empty.
 */
package com.fenlavel.perf.database

import androidx.room.util.h_2
import androidx.room.x_2

class PerfDatabaseCallback(
    private val db: BeeperPerfDatabase_Impl
) : x_2(IDENTITY_HASH, VERSION, LEGACY_IDENTITY_HASH) {

    /**
     * VERSION equals the version = 3 declared on BeeperPerfDatabase, and IDENTITY_HASH is the same
     * literal written into room_master_table.
     */
    companion object {
        const val IDENTITY_HASH: String = "3c6535a7817197eba2d49428571da865"
        const val VERSION: Int = 3
        const val LEGACY_IDENTITY_HASH: String = "f0de0eabd8847813e1e410f10ecb861b"
    }

    override fun a(connection: androidx.sqlite.SQLiteConnection) {
        // The composite key matches the entity's primaryKeys order; booleans are stored as INTEGER
        // and the foregroundKind enum as TEXT.
        androidx.sqlite.lowered.h_2.h(
            connection,
            "CREATE TABLE IF NOT EXISTS `AppForegroundEvent` (`ts` INTEGER NOT NULL, `foregroundKind` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `isForegrounded` INTEGER NOT NULL, `currentForegroundCount` INTEGER NOT NULL, PRIMARY KEY(`ts`, `serviceName`, `isForegrounded`))"
        )
        // batteryLevelPercent is the only nullable column, matching the Float? field; ts alone is
        // the key.
        androidx.sqlite.lowered.h_2.h(
            connection,
            "CREATE TABLE IF NOT EXISTS `BatteryMeasurePoint` (`ts` INTEGER NOT NULL, `batteryLevelPercent` REAL, `chargeKind` TEXT NOT NULL, PRIMARY KEY(`ts`))"
        )
        androidx.sqlite.lowered.h_2.h(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 holds the hash, and INSERT OR REPLACE keeps a single such row across repeated
        // runs.
        androidx.sqlite.lowered.h_2.h(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c6535a7817197eba2d49428571da865')"
        )
    }

    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        // Only the two data tables are dropped; room_master_table is left in place.
        androidx.sqlite.lowered.h_2.h(connection, "DROP TABLE IF EXISTS `AppForegroundEvent`")
        androidx.sqlite.lowered.h_2.h(connection, "DROP TABLE IF EXISTS `BatteryMeasurePoint`")
    }

    override fun c(connection: androidx.sqlite.SQLiteConnection) {

    }

    override fun d(connection: androidx.sqlite.SQLiteConnection) {
        // Hands the opened connection to the database, which starts its invalidation tracker on
        // it.
        db.p(connection)
    }

    override fun e(connection: androidx.sqlite.SQLiteConnection) {

    }

    override fun f(connection: androidx.sqlite.SQLiteConnection) {
        androidx.room.util.a_2.a(connection)
    }

    override fun g(connection: androidx.sqlite.SQLiteConnection): x_2.a_2 {
        val _columnsAppForegroundEvent: MutableMap<String, h_2.a_2> = LinkedHashMap()
        // The first number in each entry matches the column's place in PRIMARY KEY(ts,
        // serviceName, isForegrounded): 1, 2, 3, and 0 for columns outside the key. The last flag
        // is true for every NOT NULL column.
        _columnsAppForegroundEvent.put("ts", h_2.a_2(1, 1, "ts", "INTEGER", null, true))
        _columnsAppForegroundEvent.put(
            "foregroundKind",
            h_2.a_2(0, 1, "foregroundKind", "TEXT", null, true)
        )
        _columnsAppForegroundEvent.put(
            "serviceName",
            h_2.a_2(2, 1, "serviceName", "TEXT", null, true)
        )
        _columnsAppForegroundEvent.put(
            "isForegrounded",
            h_2.a_2(3, 1, "isForegrounded", "INTEGER", null, true)
        )
        _columnsAppForegroundEvent.put(
            "currentForegroundCount",
            h_2.a_2(0, 1, "currentForegroundCount", "INTEGER", null, true)
        )
        // The expected layout lists no foreign keys or indices, matching the CREATE TABLE
        // statements.
        val _foreignKeysAppForegroundEvent: MutableSet<h_2.c_2> = mutableSetOf()
        val _indicesAppForegroundEvent: MutableSet<h_2.d_2> = mutableSetOf()
        val _infoAppForegroundEvent: h_2 =
            h_2("AppForegroundEvent", _columnsAppForegroundEvent, _foreignKeysAppForegroundEvent, _indicesAppForegroundEvent)
        val _existingAppForegroundEvent: h_2 =
            h_2.b_2.a(connection, "AppForegroundEvent")
        // A mismatch returns at once with false and a message showing the expected and found
        // layouts, so BatteryMeasurePoint is not compared.
        if (_infoAppForegroundEvent != _existingAppForegroundEvent) {
            return x_2.a_2(
                false,
                (("AppForegroundEvent(com.fenlavel.perf.database.AppForegroundEventEntity).\n"
                        + " Expected:\n") + _infoAppForegroundEvent + "\n"
                        + " Found:\n") + _existingAppForegroundEvent
            )
        }
        val _columnsBatteryMeasurePoint: MutableMap<String, h_2.a_2> = LinkedHashMap()
        _columnsBatteryMeasurePoint.put("ts", h_2.a_2(1, 1, "ts", "INTEGER", null, true))
        // The false flag matches the nullable REAL column declared in a.
        _columnsBatteryMeasurePoint.put(
            "batteryLevelPercent",
            h_2.a_2(0, 1, "batteryLevelPercent", "REAL", null, false)
        )
        _columnsBatteryMeasurePoint.put(
            "chargeKind",
            h_2.a_2(0, 1, "chargeKind", "TEXT", null, true)
        )
        val _foreignKeysBatteryMeasurePoint: MutableSet<h_2.c_2> = mutableSetOf()
        val _indicesBatteryMeasurePoint: MutableSet<h_2.d_2> = mutableSetOf()
        val _infoBatteryMeasurePoint: h_2 =
            h_2(
                "BatteryMeasurePoint", _columnsBatteryMeasurePoint,
                _foreignKeysBatteryMeasurePoint, _indicesBatteryMeasurePoint
            )
        val _existingBatteryMeasurePoint: h_2 =
            h_2.b_2.a(connection, "BatteryMeasurePoint")
        // Same check for the second table; the message names the entity class so it can be traced
        // to the code.
        if (_infoBatteryMeasurePoint != _existingBatteryMeasurePoint) {
            return x_2.a_2(
                false,
                (("BatteryMeasurePoint(com.fenlavel.perf.database.BatteryMeasurePointEntity).\n"
                        + " Expected:\n") + _infoBatteryMeasurePoint + "\n"
                        + " Found:\n") + _existingBatteryMeasurePoint
            )
        }
        // Both tables matched, so the result is true with no message.
        return x_2.a_2(true, null)
    }
}
