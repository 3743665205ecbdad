/*
 * Room table FullyReadMarker with one row per roomId; localState is stored as local_state and
 * local_marksAsUnread columns, which are null together when it is absent.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FullyReadMarker")
public data class FullyReadMarkerEntity(
  @PrimaryKey
  public val roomId: String,
  public val eventId: String,
  public val order: Long?,
  public val timestamp: Long?,
  public val updatedAt: Long,
  public val echoSetExplicitly: Boolean = false,
  @Embedded(prefix = "local_")
  public val localState: FullyReadMarkerLocalState? = null,
)
