package com.fenlavel.inbox

import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity

private suspend fun LabelsRepositoryUpdateInboxPreviewsForChangedLabels21(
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
