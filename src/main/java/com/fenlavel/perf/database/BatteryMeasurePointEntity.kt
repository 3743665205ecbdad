/*
 * Room row for one battery reading, keyed by ts alone; the level may be null.
 */
package com.fenlavel.perf.database

import androidx.room.Entity

@Entity(tableName = "BatteryMeasurePoint", primaryKeys = ["ts"])
data class BatteryMeasurePointEntity(
    val ts: Long,
    val batteryLevelPercent: Float?,
    val chargeKind: ChargeKind,
)
