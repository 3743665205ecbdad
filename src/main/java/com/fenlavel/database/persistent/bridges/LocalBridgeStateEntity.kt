/*
 * Room row for the LocalBridgeState table, one per bridgeId. The optional profile is stored
 * flattened in profile_-prefixed columns, and lastUpdated defaults to 0 in the schema.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "LocalBridgeState")
data class LocalBridgeStateEntity(
    @PrimaryKey val bridgeId: String,
    val accountId: String,
    val deviceId: String,
    val deviceState: String,
    val deviceTimestamp: Long,
    val accountState: String,
    @Embedded(prefix = "profile_") val profile: ProfileData?,
    @ColumnInfo(defaultValue = "0") val lastUpdated: Long
)
