package com.fenlavel.inbox

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity

private fun LabelsRepositoryUpdateInboxPreviewsForChangedLabels21(
    roomId: String,
    newLabelAssignments: Set<RoomLabelAssignmentEntity>,
    newLabelDefinitions: Set<RoomLabelEntity>,
): List<RoomLabelEntity> {
    // Keeps only this room's assignments. Assignments without a matching definition are dropped,
    // and the first matching definition is used.
    return newLabelAssignments.filter({ it.roomId == roomId }).mapNotNull({
        newLabelDefinitions.find({ labelDef -> labelDef.labelId == it.labelId })
    })
}

/**
 * The preview update LabelsRepository hands each affected room: the room's labels from the new
 * sets; a chat carrying a label that is not shown in the inbox is hidden from it.
 */
internal fun ChatPreviewEntity.labelPreviewUpdate(
    labelAssignments: Set<RoomLabelAssignmentEntity>,
    labels: Set<RoomLabelEntity>,
): ChatPreviewEntity {
    val roomLabels = LabelsRepositoryUpdateInboxPreviewsForChangedLabels21(roomId.orEmpty(), labelAssignments, labels)
    return copy(hideFromInbox = roomLabels.any { !it.showInInbox })
}
