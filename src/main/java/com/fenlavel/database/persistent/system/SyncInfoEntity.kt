/*
 * Defines the Room row for the SyncInfo table, holding a timestamp, a duration, room and event
 * counts and a background flag; an id of 0 lets SQLite generate the key.
 */
package com.fenlavel.database.persistent.system

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SyncInfo")
data class SyncInfoEntity(
  @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
  @ColumnInfo(name = "timestamp") val timestamp: Long,
  @ColumnInfo(name = "duration") val duration: Long,
  @ColumnInfo(name = "numberOfRooms") val numberOfRooms: Int,
  @ColumnInfo(name = "numberOfEvents") val numberOfEvents: Int,
  @ColumnInfo(name = "backgroundSync") val backgroundSync: Boolean,
)
