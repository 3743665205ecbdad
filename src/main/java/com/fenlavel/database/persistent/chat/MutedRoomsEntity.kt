/*
 * One row per muted room, with the id alone forming the primary key.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("MutedRoomsEntity")
public data class MutedRoomsEntity(
  @PrimaryKey
  @ColumnInfo(name = "id")
  public val id: String,
)
