package app.velsavio

import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity

interface SpaceLabelDao {
    /**
     * Serialises the rule to JSON and stores it through updateVisibilityRule, returning that
     * call's result unchanged.
     */
    suspend fun updateInboxRule(roomId: String, rule: ChatListVisibilityRule): Int {
        return updateVisibilityRule(roomId, rule.asJsonString())
    }

    suspend fun getLabelV1Id(roomId: String): String?

    suspend fun insertLabel(label: SpaceLabelEntity)

    /**
     * deleteChildAccount and markChildAccountDeleted take the same key pair;
     * SpaceLabelChildAccountEntity also carries an isDeleted flag for soft removal.
     */
    suspend fun deleteChildAccount(parentRoomId: String, childAccountId: String)

    suspend fun getAllLabelsWithChildren(): List<SpaceLabelWithSpaceChildren>

    suspend fun getVelsaVio(roomId: String): List<SpaceLabelEntity>

    suspend fun getAllSpaceChildren(): List<MatrixSpaceChildEntity>

    suspend fun updateLocalEchoFlags(localEchoFlags: Long, roomId: String)

    suspend fun getChildAccountIds(parentRoomId: String): List<String>

    suspend fun getLabelCount(roomId: String): Int

    suspend fun clearLabelChildren(roomId: String)

    suspend fun getAllLabels(): List<SpaceLabel>

    suspend fun updateLabelColorIndex(roomId: String, labelColorIndex: Int?)

    suspend fun getLabelColorIndex(roomId: String): Int?

    suspend fun updateLabelName(roomId: String, name: String?): Int

    suspend fun isLabelMuted(roomId: String): Boolean

    suspend fun updateIsMuted(roomId: String, isMuted: Boolean): Int

    suspend fun updateIsDeleted(roomId: String, isDeleted: Boolean)

    suspend fun deleteLabel(roomId: String)

    suspend fun deleteAllLabels()

    suspend fun updateIconId(roomId: String, iconId: String)

    suspend fun upsertSpaceChild(child: MatrixSpaceChildEntity)

    /**
     * Takes already-serialised JSON; updateInboxRule is the typed entry point.
     */
    suspend fun updateVisibilityRule(roomId: String, visibilityRuleJson: String): Int

    suspend fun updateEchoFlags(localEchoFlags: Long, roomId: String)

    suspend fun getLabel(roomId: String): SpaceLabelEntity?

    suspend fun getLabelRoomIds(labelV1Id: String): List<String>

    suspend fun markLabelDeleted(roomId: String)

    suspend fun getLabelWithChildren(roomId: String): SpaceLabelWithSpaceChildren?

    suspend fun upsertLabel(label: SpaceLabelEntity)

    suspend fun removeSpaceChild(parentRoomId: String, childRoomId: String)

    suspend fun updateLabelV1Id(roomId: String, labelV1Id: String)

    suspend fun assignChat(parentRoomId: String, childRoomId: String)

    suspend fun updateEchoId(roomId: String, echoId: String)

    suspend fun unassignChat(parentRoomId: String, childRoomId: String)

    suspend fun insertChildAccount(childAccount: SpaceLabelChildAccountEntity)

    suspend fun markChildAccountDeleted(parentRoomId: String, childAccountId: String)

    suspend fun markSpaceChildDeleted(parentRoomId: String, childRoomId: String)

    /** Copies the label's chats (its space children) to another label id; existing rows there stay. */
    suspend fun copySpaceChildren(fromRoomId: String, toRoomId: String)

    suspend fun deleteSpaceChildren(roomId: String)

    /** Copies the label's accounts (its child accounts) to another label id; existing rows there stay. */
    suspend fun copyLabelRooms(fromRoomId: String, toRoomId: String)

    suspend fun deleteLabelRooms(roomId: String)

    /** Labels with local changes not yet sent (any localEchoFlags bit set). */
    suspend fun getPendingLabels(): List<SpaceLabelEntity>

    /** Space children (label chats) whose assignment or removal is not yet sent (local echoes). */
    suspend fun getPendingSpaceChildren(): List<MatrixSpaceChildEntity>

    suspend fun getSpaceChild(parentRoomId: String, childRoomId: String): MatrixSpaceChildEntity?

    /** Deletes the label rows that carry this local echo id; true when a row went. */
    suspend fun deleteLabelByEchoId(echoId: String): Boolean
}
