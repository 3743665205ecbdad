/*
 * Result shape for label queries. It holds the embedded label row and its RoomLabelAssignment rows
 * matched on labelId. Each assignment carries the ChatPreview whose roomId equals its assigneeId,
 * or null when none exists.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.Embedded
import androidx.room.Relation
import app.chatpreview.ChatPreviewEntity

data class RoomLabelWithChatPreviews(
    @Embedded val label: RoomLabelEntity,
    @Relation(entity = RoomLabelAssignmentEntity::class, parentColumn="labelId", entityColumn="labelId")
    val assignments: List<LabeledChatPreview>,
) {
    data class LabeledChatPreview(
        @Embedded
        val assignment: RoomLabelAssignmentEntity,
        @Relation(parentColumn = "assigneeId", entityColumn="roomId")
        val chatPreview: ChatPreviewEntity?,
    )
}
