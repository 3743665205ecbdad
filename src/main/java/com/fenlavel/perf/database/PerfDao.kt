/*
 * Room queries for both perf tables: inserts replace any row with the same key, reads take rows
 * from a timestamp on, and deletes prune rows up to one. Both bounds are inclusive, so a row at
 * exactly the cut-off is both returned and deleted.
 */
package com.fenlavel.perf.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PerfDao {

    // Measurement queries

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMeasurement(measurement: BatteryMeasurePointEntity)

    @Query("SELECT * FROM BatteryMeasurePoint WHERE ts >= :since ORDER BY ts DESC")
    suspend fun getMeasurementsSince(since: Long): List<BatteryMeasurePointEntity>

    @Query("DELETE FROM BatteryMeasurePoint WHERE ts <= :before")
    suspend fun deleteMeasurementsBefore(before: Long)

    // Foreground event queries


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertForegroundEvent(event: AppForegroundEventEntity)

    /** Oldest first; a row at exactly since is included. */
    @Query("SELECT * FROM AppForegroundEvent WHERE ts >= :since ORDER BY ts")
    suspend fun getForegroundEventsSince(since: Long): List<AppForegroundEventEntity>

    /**
     * COUNT(*) minus the foregrounded rows gives the rows that are not foregrounded; e.g. 5 rows
     * with 3 foregrounded gives 2. With no rows SUM is NULL, so the whole expression is NULL.
     */
    @Query("SELECT CAST(ABS(COUNT(*) - SUM(IIF(isForegrounded, 1, 0))) AS INTEGER) as count FROM AppForegroundEvent WHERE ts >= :since")
    suspend fun countForegroundEventsSince(since: Long): Int

    @Query("DELETE FROM AppForegroundEvent WHERE ts <= :before")
    suspend fun deleteForegroundEventsBefore(before: Long): Int
}
