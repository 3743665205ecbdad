/*
 * Account data keyed by roomId and type together: one data string and timestamp per pair.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.Entity

@Entity(tableName = "RoomAccountData", primaryKeys = ["roomId", "type"])
public data class RoomAccountData(
  public val roomId: String,
  public val type: String,
  public val `data`: String,
  public val timestamp: Long,
)
