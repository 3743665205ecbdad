/*
 * Deprecated join table that links label ids to room ids, one row per pair.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.Entity

@Deprecated("")
@Entity(
    tableName = "room_label_assignments",
    primaryKeys = ["labelId", "roomId"],
)
data class RoomLabelAssignmentEntity(
    val labelId: String,
    val roomId: String
)
