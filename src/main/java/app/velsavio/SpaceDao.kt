/*
 * Reads and writes space labels, their space-child chats and their child accounts in SQLite
 * through Room's connection API. Most single-table calls go through the read and write helpers,
 * which prepare SQL, bind arguments by position and map rows through labelEntity or spaceChild,
 * while exec also reads back the changed-row count. The label-with-children reads load labels
 * first, then withChildren seeds one empty list per label room id and fills it through the
 * fetchRelationship methods, which batch all keys into IN queries and load each child's
 * ChatPreview in a second batched query. Deletion is either soft (isDeleted = 1) or hard (DELETE),
 * and pending local changes are tracked through localEchoFlags and isLocalEcho.
 */
package app.velsavio

import androidx.collection.ArrayMap
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.MuteReason
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import converters.deserializeList

/**
 * Every method here runs its SQL on a connection obtained from db through performSuspending.
 */
class SpaceDao(
    val db: RoomDatabase,
) : SpaceLabelDao {
    /**
     * INSERT OR IGNORE variant used by insertLabel, so an existing conflicting label is left as it
     * is.
     */
    val insertIgnoreAdapterOfSpaceLabel: SpaceLabelInsertIgnoreAdapter = SpaceLabelInsertIgnoreAdapter()
    /**
     * Room upsert: tries the plain insert adapter and, when that insert fails on a uniqueness
     * conflict, runs the update adapter for the same entity instead. Used by upsertLabel.
     */
    val upsertAdapterOfSpaceLabel =
        EntityUpsertAdapter(SpaceLabelInsertAdapter(), SpaceLabelUpdateAdapter())
    /**
     * Upserts child accounts, matched in the update adapter by parentRoomId and childAccountId;
     * used by insertChildAccount.
     */
    val upsertAdapterOfSpaceLabelChildAccount =
        EntityUpsertAdapter(SpaceLabelChildAccountInsertAdapter(), SpaceLabelChildAccountUpdateAdapter())
    /**
     * Upserts space children matched by parentRoomId and childRoomId; used by upsertSpaceChild and
     * through it by assignChat.
     */
    val upsertAdapterOfMatrixSpaceChild =
        EntityUpsertAdapter(MatrixSpaceChildInsertAdapter(), MatrixSpaceChildUpdateAdapter())
    /** Plain INSERT of a space child, the adapter a new child's write runs through. */
    val spaceChildAdapter = MatrixSpaceChildInsertAdapter()

    /**
     * Read-write and inside a transaction. The block is typed to return Unit, so any row count
     * exec returns inside it is dropped; methods that must report a count or Boolean call
     * performSuspending directly with the same flags.
     */
    private suspend fun write(block: (SQLiteConnection) -> Unit) = performSuspending(db, false, true, block)

    /**
     * Read-only and outside a transaction; the block's result is handed back to the caller.
     */
    private suspend fun <T> read(block: (SQLiteConnection) -> T): T = performSuspending(db, true, false, block)

    /**
     * Binds args in order to placeholders 1..n, because SQLite parameters are one-based: null to
     * NULL, String to text, Boolean to 1 or 0, and anything else as a Long through Number, so a
     * non-numeric type fails the cast. For args ("a", true, 7) the bindings are 1 = 'a', 2 = 1, 3
     * = 7.
     */
    private fun SQLiteConnection.bindAll(statement: SQLiteStatement, args: List<Any?>) {
        args.forEachIndexed { index, arg ->
            when (arg) {
                null -> statement.bindNull(index + 1)
                is String -> statement.bindText(index + 1, arg)
                is Boolean -> statement.bindLong(index + 1, if (arg) 1L else 0L)
                else -> statement.bindLong(index + 1, (arg as Number).toLong())
            }
        }
    }

    /**
     * Prepares, binds and steps until the statement is exhausted, mapping each row with row; use
     * closes the statement even if mapping throws. No matching rows give an empty list.
     */
    private fun <T> SQLiteConnection.rows(sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): List<T> =
        prepare(sql).use { statement ->
            bindAll(statement, args)
            buildList { while (statement.step()) add(row(statement)) }
        }

    /** Runs a write and returns the number of rows it changed. */
    private fun SQLiteConnection.exec(sql: String, vararg args: Any?): Int {
        // One step is enough for INSERT, UPDATE and DELETE; the statement is closed before the
        // count is read.
        prepare(sql).use { statement ->
            bindAll(statement, args.toList())
            statement.step()
        }
        // changes() reports the rows altered by the most recent INSERT, UPDATE or DELETE on this
        // connection, so it must run on the same connection right after the step. An UPDATE
        // matching no rows gives 0.
        return prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
    }

    /**
     * Looks the column up by name, so it throws if the result lacks that column, and maps SQL NULL
     * to null.
     */
    private fun SQLiteStatement.text(column: String): String? =
        getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getText(it) }

    /**
     * Any non-zero integer counts as true, matching the 1 or 0 the adapters write.
     */
    private fun SQLiteStatement.flag(column: String): Boolean = getLong(getColumnIndexOrThrow(this, column)) != 0L

    /**
     * Builds an entity from a SELECT * row of SpaceLabel; roomId is asserted non-null and a NULL
     * labelColorIndex stays null rather than 0.
     */
    private fun labelEntity(st: SQLiteStatement) = SpaceLabelEntity(
        roomId = st.text("roomId")!!, name = st.text("name"), labelIconId = st.text("labelIconId"),
        labelColorIndex = getColumnIndexOrThrow(st, "labelColorIndex").let { if (st.isNull(it)) null else st.getLong(it).toInt() },
        isMuted = st.flag("isMuted"), inboxVisibility = st.text("inboxVisibility"), labelV1Id = st.text("labelV1Id"),
        localEchoFlags = st.getLong(getColumnIndexOrThrow(st, "localEchoFlags")), isDeleted = st.flag("isDeleted"),
        echoId = st.text("echoId"), isBeeperLabel = st.flag("isBeeperLabel"),
    )

    /**
     * Drops localEchoFlags, isDeleted and isBeeperLabel, passing the remaining fields positionally
     * in the order the SpaceLabel constructor takes them.
     */
    private fun SpaceLabelEntity.toLabel() =
        SpaceLabel(roomId, name, labelIconId, labelColorIndex, isMuted, inboxVisibility, labelV1Id, echoId)

    /**
     * Maps a MatrixSpaceChild row; a via that is NULL, or that deserializeList returns null for,
     * becomes an empty list, unlike the relation loader, which throws in that case.
     */
    private fun spaceChild(st: SQLiteStatement) = MatrixSpaceChildEntity(
        parentRoomId = st.text("parentRoomId")!!, childRoomId = st.text("childRoomId")!!, order = st.text("order"),
        suggested = st.flag("suggested"), via = deserializeList<String>(st.text("via")) ?: emptyList(),
        isDeleted = st.flag("isDeleted"), isLocalEcho = st.flag("isLocalEcho"),
    )

    /** Labels with their children and child accounts (deleted ones included), through the relation loaders. */
    private fun SQLiteConnection.withChildren(labels: List<SpaceLabelEntity>): List<SpaceLabelWithSpaceChildren> {
        // Both maps are keyed by label room id and pre-seeded with empty lists, because the
        // fetchers only append to lists whose keys are already present and use the key set as
        // their IN list. A label with no rows keeps its empty list.
        val children = ArrayMap<String, MutableList<SpaceLabelWithSpaceChildren.SpaceLabelChild>>()
        val accounts = ArrayMap<String, MutableList<SpaceLabelChildAccountEntity>>()
        labels.forEach {
            children[it.roomId] = mutableListOf()
            accounts[it.roomId] = mutableListOf()
        }
        // Both fetches run on this same connection, so inside the caller's transaction they see
        // the same data as the label query.
        fetchRelationshipMatrixSpaceChild(this, children)
        fetchRelationshipSpaceLabelChildAccount(this, accounts)
        // orEmpty covers a room id with no map entry, giving an empty list instead of null.
        return labels.map { SpaceLabelWithSpaceChildren(it.toLabel(), children[it.roomId].orEmpty(), accounts[it.roomId].orEmpty()) }
    }

    /**
     * The first matching row's labelV1Id, or null when there is no such label or the column is
     * NULL.
     */
    override suspend fun getLabelV1Id(roomId: String): String? =
        read { it.rows("SELECT labelV1Id FROM SpaceLabel WHERE roomId = ?", listOf(roomId)) { st -> st.text("labelV1Id") }.firstOrNull() }

    /**
     * Skips silently on conflict, and the Unit result gives no sign whether a row was added.
     */
    override suspend fun insertLabel(label: SpaceLabelEntity) = write { insertIgnoreAdapterOfSpaceLabel.insert(it, label) }

    /**
     * Hard delete of one account link; markChildAccountDeleted instead keeps the row with
     * isDeleted = 1.
     */
    override suspend fun deleteChildAccount(parentRoomId: String, childAccountId: String) = write {
        it.exec("DELETE FROM SpaceLabelChildAccount WHERE parentRoomId = ? AND childAccountId = ?", parentRoomId, childAccountId)
    }

    /**
     * Read-only but transactional, so the label list and the two relation queries in withChildren
     * come from one consistent snapshot. Labels marked deleted are included.
     */
    override suspend fun getAllLabelsWithChildren(): List<SpaceLabelWithSpaceChildren> = performSuspending(db, true, true) {
        it.withChildren(it.rows("SELECT * FROM SpaceLabel", emptyList(), ::labelEntity))
    }

    /**
     * All label rows for the room id, deleted ones included; getLabel takes the first.
     */
    override suspend fun getVelsaVio(roomId: String): List<SpaceLabelEntity> =
        read { it.rows("SELECT * FROM SpaceLabel WHERE roomId = ?", listOf(roomId), ::labelEntity) }

    /**
     * Every space child in the table, soft-deleted rows and local echoes included.
     */
    override suspend fun getAllSpaceChildren(): List<MatrixSpaceChildEntity> =
        read { it.rows("SELECT * FROM MatrixSpaceChild", emptyList(), ::spaceChild) }

    /**
     * Overwrites the whole flag value, so any bit set earlier, such as 64 from
     * updateVisibilityRule, is cleared unless the caller passes it again. updateEchoFlags runs the
     * same statement.
     */
    override suspend fun updateLocalEchoFlags(localEchoFlags: Long, roomId: String) =
        write { it.exec("UPDATE SpaceLabel SET localEchoFlags = ? WHERE roomId = ?", localEchoFlags, roomId) }

    /**
     * Only accounts not soft-deleted; the single selected column is read by index 0.
     */
    override suspend fun getChildAccountIds(parentRoomId: String): List<String> = read {
        it.rows("SELECT childAccountId FROM SpaceLabelChildAccount WHERE parentRoomId = ? AND isDeleted = 0", listOf(parentRoomId)) { st ->
            st.getText(0)
        }
    }

    /** The label's chats (its space children not pending removal). */
    override suspend fun getLabelCount(roomId: String): Int = read {
        // COUNT always yields exactly one row, so first() cannot fail here; a room id with no
        // children gives 0.
        it.rows("SELECT COUNT(1) FROM MatrixSpaceChild WHERE parentRoomId = ? AND isDeleted = 0", listOf(roomId)) { st -> st.getLong(0).toInt() }.first()
    }

    /**
     * Hard-deletes every child of the label, local echoes and soft-deleted rows alike.
     */
    override suspend fun clearLabelChildren(roomId: String) = write { it.exec("DELETE FROM MatrixSpaceChild WHERE parentRoomId = ?", roomId) }

    /**
     * Copies each child of fromRoomId under toRoomId with its other columns unchanged, flags
     * included. The first placeholder is the SELECT's constant parent, so toRoomId is bound before
     * fromRoomId. Conflicting rows are ignored: with A holding x and y and B holding y, B gains x
     * and keeps its own y.
     */
    override suspend fun copySpaceChildren(fromRoomId: String, toRoomId: String) = write {
        it.exec(
            "INSERT OR IGNORE INTO MatrixSpaceChild (parentRoomId, childRoomId, `order`, suggested, via, isDeleted, isLocalEcho) " +
                "SELECT ?, childRoomId, `order`, suggested, via, isDeleted, isLocalEcho FROM MatrixSpaceChild WHERE parentRoomId = ?",
            toRoomId, fromRoomId,
        )
    }

    /**
     * Same hard delete as clearLabelChildren.
     */
    override suspend fun deleteSpaceChildren(roomId: String) = clearLabelChildren(roomId)

    /**
     * Same copy pattern as copySpaceChildren, for child accounts; accounts already under toRoomId
     * keep their own flags.
     */
    override suspend fun copyLabelRooms(fromRoomId: String, toRoomId: String) = write {
        it.exec(
            "INSERT OR IGNORE INTO SpaceLabelChildAccount (parentRoomId, childAccountId, isDeleted, isLocalEcho) " +
                "SELECT ?, childAccountId, isDeleted, isLocalEcho FROM SpaceLabelChildAccount WHERE parentRoomId = ?",
            toRoomId, fromRoomId,
        )
    }

    /**
     * Hard-deletes all account links of the label.
     */
    override suspend fun deleteLabelRooms(roomId: String) =
        write { it.exec("DELETE FROM SpaceLabelChildAccount WHERE parentRoomId = ?", roomId) }

    /**
     * A label counts as pending when any flag bit is set; bit 64 from updateVisibilityRule is one
     * such bit.
     */
    override suspend fun getPendingLabels(): List<SpaceLabelEntity> =
        read { it.rows("SELECT * FROM SpaceLabel WHERE localEchoFlags != 0", emptyList(), ::labelEntity) }

    /**
     * Only rows still flagged as local echoes, whether or not they are also soft-deleted.
     */
    override suspend fun getPendingSpaceChildren(): List<MatrixSpaceChildEntity> =
        read { it.rows("SELECT * FROM MatrixSpaceChild WHERE isLocalEcho = 1", emptyList(), ::spaceChild) }

    /**
     * The first row for the parent and child pair, or null when there is none.
     */
    override suspend fun getSpaceChild(parentRoomId: String, childRoomId: String): MatrixSpaceChildEntity? = read {
        it.rows("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = ? AND childRoomId = ?", listOf(parentRoomId, childRoomId), ::spaceChild)
            .firstOrNull()
    }

    /**
     * Called through performSuspending directly so the changed-row count survives; true when at
     * least one row had that echoId.
     */
    override suspend fun deleteLabelByEchoId(echoId: String): Boolean =
        performSuspending(db, false, true) { it.exec("DELETE FROM SpaceLabel WHERE echoId = ?", echoId) > 0 }

    /**
     * Soft-deleted labels are excluded here, unlike getAllLabelsWithChildren, and each row is
     * mapped down to SpaceLabel.
     */
    override suspend fun getAllLabels(): List<SpaceLabel> =
        read { it.rows("SELECT * FROM SpaceLabel WHERE isDeleted = 0", emptyList(), ::labelEntity) }.map { it.toLabel() }

    /**
     * A null index is bound as NULL, clearing the colour.
     */
    override suspend fun updateLabelColorIndex(roomId: String, labelColorIndex: Int?) =
        write { it.exec("UPDATE SpaceLabel SET labelColorIndex = ? WHERE roomId = ?", labelColorIndex, roomId) }

    /**
     * Returns null both when the label is missing and when its colour is NULL, so the two cases
     * can't be told apart.
     */
    override suspend fun getLabelColorIndex(roomId: String): Int? = read {
        it.rows("SELECT labelColorIndex FROM SpaceLabel WHERE roomId = ?", listOf(roomId)) { st -> if (st.isNull(0)) null else st.getLong(0).toInt() }
            .firstOrNull()
    }

    /**
     * Returns the number of rows updated, 0 when no label has that room id; a null name is stored
     * as NULL.
     */
    override suspend fun updateLabelName(roomId: String, name: String?): Int =
        performSuspending(db, false, true) { it.exec("UPDATE SpaceLabel SET name = ? WHERE roomId = ?", name, roomId) }

    /**
     * A missing label reads as not muted.
     */
    override suspend fun isLabelMuted(roomId: String): Boolean =
        read { it.rows("SELECT isMuted FROM SpaceLabel WHERE roomId = ?", listOf(roomId)) { st -> st.getLong(0) != 0L }.firstOrNull() ?: false }

    /**
     * The Boolean binds as 1 or 0 through bindAll; the changed-row count is returned.
     */
    override suspend fun updateIsMuted(roomId: String, isMuted: Boolean): Int =
        performSuspending(db, false, true) { it.exec("UPDATE SpaceLabel SET isMuted = ? WHERE roomId = ?", isMuted, roomId) }

    /**
     * Soft delete or restore: the row stays and only isDeleted changes.
     */
    override suspend fun updateIsDeleted(roomId: String, isDeleted: Boolean) =
        write { it.exec("UPDATE SpaceLabel SET isDeleted = ? WHERE roomId = ?", isDeleted, roomId) }

    /**
     * Hard delete of the label row; this statement leaves its MatrixSpaceChild and
     * SpaceLabelChildAccount rows in place.
     */
    override suspend fun deleteLabel(roomId: String) = write { it.exec("DELETE FROM SpaceLabel WHERE roomId = ?", roomId) }

    /**
     * Empty vararg: exec binds nothing and every label row is deleted.
     */
    override suspend fun deleteAllLabels() = write { it.exec("DELETE FROM SpaceLabel") }

    /**
     * Unlike the other label setters this takes a non-null iconId, so it cannot clear the column.
     */
    override suspend fun updateIconId(roomId: String, iconId: String) =
        write { it.exec("UPDATE SpaceLabel SET labelIconId = ? WHERE roomId = ?", iconId, roomId) }

    /**
     * Insert first, update on conflict, through the paired MatrixSpaceChild adapters.
     */
    override suspend fun upsertSpaceChild(child: MatrixSpaceChildEntity) = write { upsertAdapterOfMatrixSpaceChild.upsert(it, child) }

    /** The given statement (BridgeStatementRunner's last kind): a changed rule marks the label's visibility unsent (bit 64), for the label state push. */
    override suspend fun updateVisibilityRule(roomId: String, visibilityRuleJson: String): Int =
        performSuspending(db, false, true) {
            // The change test has two parts because inboxVisibility != ? is NULL, not true, when
            // the column is NULL. Setting the same rule changes no row and returns 0, leaving the
            // flags alone; a new rule ORs in 64, so flags 1 become 65 and flags 64 stay 64.
            it.exec("UPDATE SpaceLabel SET inboxVisibility = ?, localEchoFlags = localEchoFlags | 64 WHERE roomId = ? AND (inboxVisibility != ? OR inboxVisibility IS NULL)", visibilityRuleJson, roomId, visibilityRuleJson)
        }

    /**
     * Identical statement to updateLocalEchoFlags.
     */
    override suspend fun updateEchoFlags(localEchoFlags: Long, roomId: String) =
        write { it.exec("UPDATE SpaceLabel SET localEchoFlags = ? WHERE roomId = ?", localEchoFlags, roomId) }

    /**
     * First label row for the room id, or null.
     */
    override suspend fun getLabel(roomId: String): SpaceLabelEntity? = getVelsaVio(roomId).firstOrNull()

    /**
     * Every label room id sharing one labelV1Id; empty when none does.
     */
    override suspend fun getLabelRoomIds(labelV1Id: String): List<String> =
        read { it.rows("SELECT roomId FROM SpaceLabel WHERE labelV1Id = ?", listOf(labelV1Id)) { st -> st.getText(0) } }

    /**
     * Soft delete through updateIsDeleted; the row stays visible to getLabel and
     * getAllLabelsWithChildren.
     */
    override suspend fun markLabelDeleted(roomId: String) = updateIsDeleted(roomId, true)

    /**
     * Same snapshot reading as getAllLabelsWithChildren, for one room id; null when no label row
     * matches.
     */
    override suspend fun getLabelWithChildren(roomId: String): SpaceLabelWithSpaceChildren? = performSuspending(db, true, true) {
        it.withChildren(it.rows("SELECT * FROM SpaceLabel WHERE roomId = ?", listOf(roomId), ::labelEntity)).firstOrNull()
    }

    /**
     * On conflict every column of the existing label is replaced with the entity's values,
     * localEchoFlags and isDeleted included.
     */
    override suspend fun upsertLabel(label: SpaceLabelEntity) = write { upsertAdapterOfSpaceLabel.upsert(it, label) }

    /**
     * Hard delete of one child row; unassignChat instead soft-deletes through
     * markSpaceChildDeleted.
     */
    override suspend fun removeSpaceChild(parentRoomId: String, childRoomId: String) = write {
        it.exec("DELETE FROM MatrixSpaceChild WHERE parentRoomId = ? AND childRoomId = ?", parentRoomId, childRoomId)
    }

    override suspend fun updateLabelV1Id(roomId: String, labelV1Id: String) =
        write { it.exec("UPDATE SpaceLabel SET labelV1Id = ? WHERE roomId = ?", labelV1Id, roomId) }

    /** Puts the chat under the label as a local echo until the server confirms it. */
    override suspend fun assignChat(parentRoomId: String, childRoomId: String) =
        upsertSpaceChild(MatrixSpaceChildEntity(parentRoomId, childRoomId, isLocalEcho = true))

    /**
     * Overwrites echoId, the value deleteLabelByEchoId later matches on.
     */
    override suspend fun updateEchoId(roomId: String, echoId: String) =
        write { it.exec("UPDATE SpaceLabel SET echoId = ? WHERE roomId = ?", echoId, roomId) }

    /**
     * Soft delete: the row stays with isDeleted = 1 and keeps its isLocalEcho value, so
     * getLabelCount stops counting it while the relation loader still returns it.
     */
    override suspend fun unassignChat(parentRoomId: String, childRoomId: String) = markSpaceChildDeleted(parentRoomId, childRoomId)

    /**
     * Upserts despite the name, so a repeated account for the same parent updates the existing row
     * instead of failing.
     */
    override suspend fun insertChildAccount(childAccount: SpaceLabelChildAccountEntity) =
        write { upsertAdapterOfSpaceLabelChildAccount.upsert(it, childAccount) }

    /**
     * Soft delete; getChildAccountIds then omits the account, but the relation loader still
     * returns it.
     */
    override suspend fun markChildAccountDeleted(parentRoomId: String, childAccountId: String) = write {
        it.exec("UPDATE SpaceLabelChildAccount SET isDeleted = 1 WHERE parentRoomId = ? AND childAccountId = ?", parentRoomId, childAccountId)
    }

    /**
     * Soft delete only; the row remains until removeSpaceChild or clearLabelChildren deletes it.
     */
    override suspend fun markSpaceChildDeleted(parentRoomId: String, childRoomId: String) = write {
        it.exec("UPDATE MatrixSpaceChild SET isDeleted = 1 WHERE parentRoomId = ? AND childRoomId = ?", parentRoomId, childRoomId)
    }

    /**
     * Fills map, keyed by room id, with the ChatPreview row for each key; keys with no row keep
     * their null value. If several rows share a room id, the last one stepped overwrites the
     * earlier ones.
     */
    fun fetchRelationshipChatPreview(connection: SQLiteConnection, map: ArrayMap<String, ChatPreviewEntity?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Key sets above 999 are handed to the recursive fetch helper instead of a single IN query
        if (map.size > 999) {
            // false tells the batching helper that each value is a single entity rather than a
            // list to append to.
            recursiveFetchArrayMap(map, false) { fetchRelationshipChatPreview(connection, it) }
            return
        }
        // One placeholder per key, built from the key count; the column positions 0 to 59 read
        // below follow this list's order.
        val statement = connection.prepare(
            "SELECT `chatId`,`roomId`,`accountId`,`loginId`,`lastEventId`,`previewEventOrder`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`senderIsMe`,`timestamp`,`avatarUrl`,`avatarTintColor`,`previewIsTranscription`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`muteReasons`,`isEffectivelyMuted`,`isPinned`,`isInvite`,`isMessageRequest`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`hasPendingScheduledSend`,`reaction`,`isEncrypted`,`bridgeName`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs`,`isReadOnly`,`joinRule`,`bridgebot`,`bridgeStateSender`,`lastReminder`,`currentReminder`,`isMergedChat`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`,`unread_starting_point_messageId`,`unread_starting_point_messageOffset` FROM `ChatPreview` WHERE `roomId` IN (" + keySet.joinToString(",") { "?" } + ")",
        )
        // Keys bind from index 1 in key-set iteration order, the same order that produced the
        // placeholders.
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        try {
            // If the roomId column cannot be found the method returns early and every value stays
            // null.
            val roomIdIndex = getColumnIndex(statement, "roomId")
            if (roomIdIndex == -1) {
                return
            }
            while (statement.step()) {
                val roomId: String? = if (statement.isNull(roomIdIndex)) null else statement.getText(roomIdIndex)
                // The containsKey check keeps only rows for requested keys.
                if (roomId != null && map.containsKey(roomId)) {
                    // chatId is read as a non-null integer; previewRoomId at index 1 is the same
                    // roomId column, read again as nullable.
                    val chatId = statement.getLong(0).toInt()
                    val previewRoomId: String? = if (statement.isNull(1)) null else statement.getText(1)
                    val accountId: String? = if (statement.isNull(2)) null else statement.getText(2)
                    val loginId: String? = if (statement.isNull(3)) null else statement.getText(3)
                    val lastEventId: String? = if (statement.isNull(4)) null else statement.getText(4)
                    val previewEventOrder: Long? = if (statement.isNull(5)) null else statement.getLong(5)
                    val senderEntityId: String? = if (statement.isNull(6)) null else statement.getText(6)
                    val title: String = statement.getText(7)
                    val subTitle: String? = if (statement.isNull(8)) null else statement.getText(8)
                    val messagePreview: String? = if (statement.isNull(9)) null else statement.getText(9)
                    val imagePreviewMetadata: String? = if (statement.isNull(10)) null else statement.getText(10)
                    val senderName: String? = if (statement.isNull(11)) null else statement.getText(11)
                    val senderUrl: String? = if (statement.isNull(12)) null else statement.getText(12)
                    val senderIsMe = statement.getLong(13).toInt() != 0
                    val timestamp: Long? = if (statement.isNull(14)) null else statement.getLong(14)
                    val avatarUrl: String = statement.getText(15)
                    val avatarTintColor = statement.getLong(16).toInt()
                    val previewIsTranscription = statement.getLong(17).toInt() != 0
                    val protocol: String = statement.getText(18)
                    val isFavorite = statement.getLong(19).toInt() != 0
                    val isRead = statement.getLong(20).toInt() != 0
                    val isMarkedUnread = statement.getLong(21).toInt() != 0
                    val unreadCount = statement.getLong(22).toInt()
                    val isMentioned = statement.getLong(23).toInt() != 0
                    val isLowPriority = statement.getLong(24).toInt() != 0
                    val isArchived = statement.getLong(25).toInt() != 0
                    val isMuted = statement.getLong(26).toInt() != 0
                    // The NULL check runs first, so deserializeList receives null for an empty
                    // column.
                    val muteReasons = deserializeList<MuteReason>(if (statement.isNull(27)) null else statement.getText(27))
                    val isEffectivelyMuted = statement.getLong(28).toInt() != 0
                    val isPinned = statement.getLong(29).toInt() != 0
                    val isInvite = statement.getLong(30).toInt() != 0
                    val isMessageRequest = statement.getLong(31).toInt() != 0
                    val hideFromInbox = statement.getLong(32).toInt() != 0
                    val messageSendStatus: Int? = if (statement.isNull(33)) null else statement.getLong(33).toInt()
                    val oneToOne = statement.getLong(34).toInt() != 0
                    val hasDraft = statement.getLong(35).toInt() != 0
                    val hasPendingScheduledSend = statement.getLong(36).toInt() != 0
                    val reaction: String? = if (statement.isNull(37)) null else statement.getText(37)
                    val isEncrypted = statement.getLong(38).toInt() != 0
                    val bridgeName: String? = if (statement.isNull(39)) null else statement.getText(39)
                    val isComputedTitleValue: Int? = if (statement.isNull(40)) null else statement.getLong(40).toInt()
                    // Tri-state: NULL stays null, 0 is false and any other value true; isReadOnly
                    // below follows the same rule.
                    val isComputedTitle: Boolean? = if (isComputedTitleValue != null) isComputedTitleValue != 0 else null
                    val heroesText: String? = if (statement.isNull(41)) null else statement.getText(41)
                    val heroes = if (heroesText == null) null else deserializeList<Hero>(heroesText)
                    val memberCount: Long? = if (statement.isNull(42)) null else statement.getLong(42)
                    val bridgeRoomType: String? = if (statement.isNull(43)) null else statement.getText(43)
                    val doneUpdatedAt: Long? = if (statement.isNull(44)) null else statement.getLong(44)
                    val becameReadTs: Long? = if (statement.isNull(45)) null else statement.getLong(45)
                    val isReadOnlyValue: Int? = if (statement.isNull(46)) null else statement.getLong(46).toInt()
                    val isReadOnly: Boolean? = if (isReadOnlyValue != null) isReadOnlyValue != 0 else null
                    val joinRule: String? = if (statement.isNull(47)) null else statement.getText(47)
                    val bridgebot: String? = if (statement.isNull(48)) null else statement.getText(48)
                    val bridgeStateSender: String? = if (statement.isNull(49)) null else statement.getText(49)
                    val lastReminder = statement.getLong(50)
                    val currentReminder: Long? = if (statement.isNull(51)) null else statement.getLong(51)
                    val isMergedChat = statement.getLong(52).toInt() != 0
                    // The embedded network is null only when all five network_ columns are NULL;
                    // if any is set, network_id is read as non-null text.
                    val network: NetworkInfo2?
                    if (statement.isNull(53) && statement.isNull(54) && statement.isNull(55) && statement.isNull(56) && statement.isNull(57)) {
                        network = null
                    } else {
                        val networkId: String = statement.getText(53)
                        val networkDisplayName: String? = if (statement.isNull(54)) null else statement.getText(54)
                        val networkAvatarUrl: String? = if (statement.isNull(55)) null else statement.getText(55)
                        val networkExternalUrl: String? = if (statement.isNull(56)) null else statement.getText(56)
                        val networkMigrated = statement.getLong(57).toInt()
                        network = NetworkInfo2(networkId, networkDisplayName, networkAvatarUrl, networkExternalUrl, networkMigrated)
                    }
                    // Same rule for the starting point: null only when both columns are NULL,
                    // otherwise messageId is read as non-null.
                    val unreadStartingPoint: CachedStartingPoint?
                    if (statement.isNull(58) && statement.isNull(59)) {
                        unreadStartingPoint = null
                    } else {
                        val messageId: String = statement.getText(58)
                        val messageOffset = statement.getLong(59).toInt()
                        unreadStartingPoint = CachedStartingPoint(messageId, messageOffset)
                    }
                    // The constructor takes these positionally in its own order, which differs
                    // from the column order (network sits before bridgeName, the starting point
                    // before lastReminder), so adding a column means updating both the SELECT and
                    // this argument list.
                    map.put(
                        roomId,
                        ChatPreviewEntity(
                            chatId, previewRoomId, accountId, loginId, lastEventId, previewEventOrder, senderEntityId,
                            title, subTitle, messagePreview, imagePreviewMetadata, senderName, senderUrl, senderIsMe,
                            timestamp, avatarUrl, avatarTintColor, previewIsTranscription, protocol, isFavorite, isRead,
                            isMarkedUnread, unreadCount, isMentioned, isLowPriority, isArchived, isMuted, muteReasons,
                            isEffectivelyMuted, isPinned, isInvite, isMessageRequest, hideFromInbox, messageSendStatus,
                            oneToOne, hasDraft, hasPendingScheduledSend, reaction, isEncrypted, network, bridgeName,
                            isComputedTitle, heroes, memberCount, bridgeRoomType, doneUpdatedAt, becameReadTs, isReadOnly,
                            joinRule, bridgebot, bridgeStateSender, unreadStartingPoint, lastReminder, currentReminder,
                            isMergedChat,
                        ),
                    )
                }
            }
        } finally {
            // Closed in finally so the early return and any exception while reading also release
            // the statement.
            statement.close()
        }
    }

    /**
     * For each MatrixSpaceChild row whose parentRoomId is a key, adds one SpaceLabelChild to
     * that parent's list. The child is paired with its ChatPreview, or with null when the child
     * room has none. Lists are added to, never cleared.
     */
    fun fetchRelationshipMatrixSpaceChild(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<SpaceLabelWithSpaceChildren.SpaceLabelChild>>,
    ) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // true tells the batching helper that the values are lists to append to.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { fetchRelationshipMatrixSpaceChild(connection, it) }
            return
        }
        // Keys bind in key-set order to one placeholder each; positions 0 to 6 read below follow
        // this column list.
        val statement = connection.prepare(
            "SELECT `parentRoomId`,`childRoomId`,`order`,`suggested`,`via`,`isDeleted`,`isLocalEcho` FROM `MatrixSpaceChild` WHERE `parentRoomId` IN (" + keySet.joinToString(",") { "?" } + ")",
        )
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        try {
            // If parentRoomId cannot be located the lists stay as they were.
            val parentRoomIdIndex = getColumnIndex(statement, "parentRoomId")
            if (parentRoomIdIndex == -1) {
                return
            }
            // First pass collects the child room ids so their previews can be loaded in one go
            val previewMap = ArrayMap<String, ChatPreviewEntity?>()
            // First pass over the rows; the ArrayMap keeps each child room id once, even when the
            // child sits under several labels. Parent L1 with rows (L1, c1) and (L1, c2) gives
            // previewMap {c1, c2}.
            while (statement.step()) {
                previewMap.put(statement.getText(1), null)
            }
            // reset rewinds the statement so it can be stepped again from the first row; SQLite
            // keeps the bound parent ids across a reset.
            statement.reset()
            // One batched ChatPreview lookup for all children, run while this statement is
            // rewound, instead of a preview query per child.
            fetchRelationshipChatPreview(connection, previewMap)
            while (statement.step()) {
                // The row's parent id picks the list to append to; rows whose key is not in map
                // are skipped.
                val list = map.get(statement.getText(parentRoomIdIndex))
                if (list != null) {
                    val parentRoomId: String = statement.getText(0)
                    val childRoomId: String = statement.getText(1)
                    val order: String? = if (statement.isNull(2)) null else statement.getText(2)
                    val suggested = statement.getLong(3).toInt() != 0
                    val via = deserializeList<String>(if (statement.isNull(4)) null else statement.getText(4))
                    // A via that is NULL, or that deserializeList returns null for, aborts the
                    // whole load, unlike spaceChild, which substitutes an empty list.
                    if (via == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    val isDeleted = statement.getLong(5).toInt() != 0
                    val isLocalEcho = statement.getLong(6).toInt() != 0
                    val child = MatrixSpaceChildEntity(parentRoomId, childRoomId, order, suggested, via, isDeleted, isLocalEcho)
                    // null when the child room has no ChatPreview row.
                    val preview = previewMap.get(statement.getText(1))
                    list.add(SpaceLabelWithSpaceChildren.SpaceLabelChild(child, preview))
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Appends one SpaceLabelChildAccountEntity per SpaceLabelChildAccount row to the list under
     * its parentRoomId key, deleted rows included; lists are only added to, and keys with no rows
     * keep their seeded empty list.
     */
    fun fetchRelationshipSpaceLabelChildAccount(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<SpaceLabelChildAccountEntity>>,
    ) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // Values are lists here, so the batching helper is told true.
            recursiveFetchArrayMap(map, true) { fetchRelationshipSpaceLabelChildAccount(connection, it) }
            return
        }
        val statement = connection.prepare(
            "SELECT `parentRoomId`,`childAccountId`,`isDeleted`,`isLocalEcho` FROM `SpaceLabelChildAccount` WHERE `parentRoomId` IN (" + keySet.joinToString(",") { "?" } + ")",
        )
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        try {
            // Returns early, leaving the lists untouched, if the column is absent.
            val parentRoomIdIndex = getColumnIndex(statement, "parentRoomId")
            if (parentRoomIdIndex == -1) {
                return
            }
            while (statement.step()) {
                val list = map.get(statement.getText(parentRoomIdIndex))
                if (list != null) {
                    val parentRoomId: String = statement.getText(0)
                    val childAccountId: String = statement.getText(1)
                    val isDeleted = statement.getLong(2).toInt() != 0
                    val isLocalEcho = statement.getLong(3).toInt() != 0
                    list.add(SpaceLabelChildAccountEntity(parentRoomId, childAccountId, isDeleted, isLocalEcho))
                }
            }
        } finally {
            statement.close()
        }
    }
}
