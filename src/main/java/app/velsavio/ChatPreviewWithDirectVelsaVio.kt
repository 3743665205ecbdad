/*
 * Pairs one chat preview with its direct label assignments. Each assignment holds a space-child
 * row and its label entity, which may be null.
 */
package app.velsavio

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity

data class ChatPreviewWithDirectVelsaVio(
    val chatPreview: ChatPreviewEntity,
    val directAssignments: List<AssignedLabel>
) {
    data class AssignedLabel(
        val assignment: MatrixSpaceChildEntity,
        val label: SpaceLabelEntity?
    )
}
