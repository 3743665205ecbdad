/*
 * Pairs a chat preview with its label assignments, matching preview id to assignment room_id. Each
 * assignment carries its label, looked up by name, and that label is null when no label row
 * matches.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.Embedded
import androidx.room.Relation
import app.chatpreview.ChatPreviewEntity

data class ChatPreviewWithRoomLabelsV1(
    @Embedded val chatPreview: ChatPreviewEntity,
    @Relation(parentColumn = "id", entityColumn = "room_id") val assignments: List<AssignedLabel>,
) {
    data class AssignedLabel(
        @Embedded val assignment: RoomLabelAssignmentEntity,
        @Relation(parentColumn = "label", entityColumn = "name") val label: RoomLabelEntity?,
    )
}
