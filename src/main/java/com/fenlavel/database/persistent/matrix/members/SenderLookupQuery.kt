/*
 * Reads at most one row on a given SQLite connection and maps it to an entity; the constructor
 * used picks which one. The two-argument constructor sets mode 0, which looks up a sender by id
 * and room. The three-argument constructor sets mode 1, which looks up a space child by parent and
 * child room ids. invoke binds both ids, reads the first row if there is one, and closes the
 * statement. The result is typed Any?, so the caller must cast it; null means no row matched.
 */
package com.fenlavel.database.persistent.matrix.members

import androidx.sqlite.SQLiteConnection
import converters.deserializeList
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * Single-row lookup run on a connection: mode 0 reads a sender that is not a
 * per-message profile, mode 1 reads a space child of a parent room.
 */
class SenderLookupQuery : (SQLiteConnection) -> Any? {
    /**
     * Fixed when the object is built. invoke treats 0 as the sender lookup and any other value as
     * the space-child lookup.
     */
    val mode: Int
    /**
     * Bound to the first placeholder: the sender id in mode 0, or the parent room id in mode 1.
     */
    val primaryId: String
    /**
     * Bound to the second placeholder: the room or scope id in mode 0, or the child room id in
     * mode 1.
     */
    val secondaryId: String

    constructor(primaryId: String, secondaryId: String) {
        mode = 0
        this.primaryId = primaryId
        this.secondaryId = secondaryId
    }

    // The DAO only selects the space-child query; it is not used otherwise.
    constructor(primaryId: String, secondaryId: String, dao: MatrixRoomDaoImpl) {
        mode = 1
        this.primaryId = primaryId
        this.secondaryId = secondaryId
    }

    /**
     * Each branch prepares, binds, reads and closes its own statement, so no state carries over
     * between calls.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            0 -> {
                // Matches the sender's row for the given room or its unscoped row, and skips
                // per-message profiles. When both rows exist, LIMIT 1 with no ORDER BY leaves
                // SQLite to choose which one comes back.
                val statement = connection.prepare("SELECT * FROM sender WHERE id = ? AND \n    ((Sender.roomOrScopeId = ? OR Sender.roomOrScopeId = \"\") AND isPerMessageProfile = 0)\n LIMIT 1")
                try {
                    statement.bindText(1, primaryId)
                    statement.bindText(2, secondaryId)
                    // Each value found here is later passed to isNull, getText or getLong as a
                    // column position. All of them are fetched before step, so they are taken even
                    // when no row matches.
                    val idIndex = db_2.G(statement, "id")
                    val roomOrScopeIdIndex = db_2.G(statement, "roomOrScopeId")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val displayNameIndex = db_2.G(statement, "displayName")
                    val avatarKeyIndex = db_2.G(statement, "avatarKey")
                    val avatarPathIndex = db_2.G(statement, "avatarPath")
                    val linkedToContactsIndex = db_2.G(statement, "linkedToContacts")
                    val lastUpdateMsIndex = db_2.G(statement, "lastUpdateMs")
                    val linkedContactIdIndex = db_2.G(statement, "linkedContactId")
                    val shortNameIndex = db_2.G(statement, "shortName")
                    val itsMeIndex = db_2.G(statement, "itsMe")
                    val avatarUrlIndex = db_2.G(statement, "avatarUrl")
                    val contactAvatarUrlIndex = db_2.G(statement, "contactAvatarUrl")
                    val contactDisplayNameIndex = db_2.G(statement, "contactDisplayName")
                    val isComputedAvatarIndex = db_2.G(statement, "isComputedAvatar")
                    val protocolIndex = db_2.G(statement, "protocol")
                    val isNetworkBotIndex = db_2.G(statement, "isNetworkBot")
                    val isBridgeBotIndex = db_2.G(statement, "isBridgeBot")
                    val isPerMessageProfileIndex = db_2.G(statement, "isPerMessageProfile")
                    // Stays null when step finds no row, and that null is what the caller receives
                    // for a missing sender.
                    var result: MemberEntity? = null
                    // step is called once, because LIMIT 1 allows at most one row.
                    if (statement.step()) {
                        // Columns read without an isNull check are taken as present in every row.
                        // Nullable text columns become null when the cell is NULL.
                        val id = statement.getText(idIndex)
                        val roomOrScopeId = statement.getText(roomOrScopeIdIndex)
                        val accountId = if (statement.isNull(accountIdIndex)) null else statement.getText(accountIdIndex)
                        val displayName = statement.getText(displayNameIndex)
                        val avatarKey = if (statement.isNull(avatarKeyIndex)) null else statement.getText(avatarKeyIndex)
                        val avatarPath = if (statement.isNull(avatarPathIndex)) null else statement.getText(avatarPathIndex)
                        // Required flags are stored as integers. Any non-zero value, for example 1
                        // or 2, becomes true, and 0 becomes false.
                        val linkedToContacts = statement.getLong(linkedToContactsIndex).toInt() != 0
                        val lastUpdateMs = statement.getLong(lastUpdateMsIndex)
                        val linkedContactId = if (statement.isNull(linkedContactIdIndex)) null else statement.getText(linkedContactIdIndex)
                        val shortName = if (statement.isNull(shortNameIndex)) null else statement.getText(shortNameIndex)
                        // Nullable flags keep three states: NULL stays null, 0 becomes false and
                        // any other value becomes true. This way a missing itsMe is not read as
                        // false.
                        val itsMeValue: Int? = if (statement.isNull(itsMeIndex)) null else statement.getLong(itsMeIndex).toInt()
                        val itsMe: Boolean? = itsMeValue?.let { it != 0 }
                        val avatarUrl = if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex)
                        val contactAvatarUrl = if (statement.isNull(contactAvatarUrlIndex)) null else statement.getText(contactAvatarUrlIndex)
                        val contactDisplayName = if (statement.isNull(contactDisplayNameIndex)) null else statement.getText(contactDisplayNameIndex)
                        val isComputedAvatarValue: Int? = if (statement.isNull(isComputedAvatarIndex)) null else statement.getLong(isComputedAvatarIndex).toInt()
                        val isComputedAvatar: Boolean? = isComputedAvatarValue?.let { it != 0 }
                        val protocol = if (statement.isNull(protocolIndex)) null else statement.getText(protocolIndex)
                        val isNetworkBotValue: Int? = if (statement.isNull(isNetworkBotIndex)) null else statement.getLong(isNetworkBotIndex).toInt()
                        val isNetworkBot: Boolean? = isNetworkBotValue?.let { it != 0 }
                        val isBridgeBotValue: Int? = if (statement.isNull(isBridgeBotIndex)) null else statement.getLong(isBridgeBotIndex).toInt()
                        val isBridgeBot: Boolean? = isBridgeBotValue?.let { it != 0 }
                        // The WHERE clause only admits rows where isPerMessageProfile is 0, so
                        // this is false for any row found here.
                        val isPerMessageProfile = statement.getLong(isPerMessageProfileIndex).toInt() != 0
                        // Arguments are passed by position, so their order must follow the
                        // MemberEntity constructor. Swapping two String? fields would still
                        // compile and would silently mix them up.
                        result = MemberEntity(
                            id,
                            roomOrScopeId,
                            accountId,
                            displayName,
                            avatarKey,
                            avatarPath,
                            linkedToContacts,
                            lastUpdateMs,
                            linkedContactId,
                            shortName,
                            itsMe,
                            avatarUrl,
                            contactAvatarUrl,
                            contactDisplayName,
                            isComputedAvatar,
                            protocol,
                            isNetworkBot,
                            isBridgeBot,
                            isPerMessageProfile
                        )
                    }
                    result
                } finally {
                    // Closing in finally releases the statement even when a bind or a read throws.
                    statement.close()
                }
            }
            else -> {
                // Only the first matching row is read. The query has no LIMIT, so any further
                // matches are ignored.
                val statement = connection.prepare("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = ? AND childRoomId = ?")
                try {
                    statement.bindText(1, primaryId)
                    statement.bindText(2, secondaryId)
                    val parentRoomIdIndex = db_2.G(statement, "parentRoomId")
                    val childRoomIdIndex = db_2.G(statement, "childRoomId")
                    val orderIndex = db_2.G(statement, "order")
                    val suggestedIndex = db_2.G(statement, "suggested")
                    val viaIndex = db_2.G(statement, "via")
                    val isDeletedIndex = db_2.G(statement, "isDeleted")
                    val isLocalEchoIndex = db_2.G(statement, "isLocalEcho")
                    var result: MatrixSpaceChildEntity? = null
                    if (statement.step()) {
                        val parentRoomId = statement.getText(parentRoomIdIndex)
                        val childRoomId = statement.getText(childRoomIdIndex)
                        val order = if (statement.isNull(orderIndex)) null else statement.getText(orderIndex)
                        val suggested = statement.getLong(suggestedIndex).toInt() != 0
                        val viaText: String? = if (statement.isNull(viaIndex)) null else statement.getText(viaIndex)
                        // via is required by MatrixSpaceChildEntity. If deserializeList yields
                        // null for the stored text, the read throws IllegalStateException instead
                        // of returning a child.
                        val via: List<String> = deserializeList<String>(viaText)
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        val isDeleted = statement.getLong(isDeletedIndex).toInt() != 0
                        val isLocalEcho = statement.getLong(isLocalEchoIndex).toInt() != 0
                        result = MatrixSpaceChildEntity(parentRoomId, childRoomId, order, suggested, via, isDeleted, isLocalEcho)
                    }
                    // The value is either a MatrixSpaceChildEntity or null, and it becomes
                    // invoke's result in mode 1.
                    result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
