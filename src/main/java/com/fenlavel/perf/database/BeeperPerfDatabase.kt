/*
 * Room database for both perf tables at schema version 3; PerfDbConverters converts column types
 * and dao() exposes every query.
 */
package com.fenlavel.perf.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [AppForegroundEventEntity::class, BatteryMeasurePointEntity::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(PerfDbConverters::class)
abstract class BeeperPerfDatabase : RoomDatabase() {
    abstract fun dao(): PerfDao
}
