package app.velsavio

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity

/**
 * Groups a label with its chats and child accounts. Both lists may still include rows marked
 * deleted.
 */
data class SpaceLabelWithSpaceChildren(
    val label: SpaceLabel,
    val spaceChildrenIncludingPendingRemoval: List<SpaceLabelChild>,
    val childAccountsIncludingPendingRemoval: List<SpaceLabelChildAccountEntity>
) {
    data class SpaceLabelChild(
        val entity: MatrixSpaceChildEntity,
        val chatPreview: ChatPreviewEntity?
    )

    /**
     * Skips children whose space-child row is marked deleted and those without a chat preview. For
     * example, three children, one deleted and one lacking a preview, yield one preview.
     */
    val chatPreviews: List<ChatPreviewEntity>
        get() = spaceChildrenIncludingPendingRemoval.mapNotNull { if (it.entity.isDeleted) null else it.chatPreview }

    override fun toString(): String =
        "SpaceLabelWithSpaceChildren(label=$label, " +
            "spaceChildrenIncludingPendingRemoval=$spaceChildrenIncludingPendingRemoval, " +
            "childAccountsIncludingPendingRemoval=$childAccountsIncludingPendingRemoval)"
}
