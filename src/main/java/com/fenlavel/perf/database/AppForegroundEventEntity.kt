/*
 * Room row for one app foreground change; ts, serviceName and isForegrounded together form the
 * primary key, so any two of them may repeat.
 */
package com.fenlavel.perf.database

import androidx.room.Entity

@Entity(
    tableName = "AppForegroundEvent",
    primaryKeys = [
        "ts",
        "serviceName",
        "isForegrounded",
    ]
)
data class AppForegroundEventEntity(
    val ts: Long,
    val foregroundKind: AppForegroundKind,
    val serviceName: String,
    val isForegrounded: Boolean,
    val currentForegroundCount: Int,
)
