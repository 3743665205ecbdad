package app.velsavio

import androidx.camera.camera2.internal.a1_2
import androidx.camera.camera2.internal.z1_2
import androidx.collection.ArrayMap
import androidx.compose.animation.core.p0_2
import androidx.compose.animation.core.u1_2
import androidx.compose.animation.core.w1_2
import androidx.compose.foundation.layout.b1_2
import androidx.compose.material3.aj_2
import androidx.compose.material3.internal.b0_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.qc
import androidx.compose.material3.t3_2
import androidx.compose.material3.w5_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.d0_2
import androidx.work.impl.model.f0_2
import androidx.work.impl.model.g0_2
import chatpreview.ChatPreviewEntity
import chatpreview.ChatPreviewFlagBlock
import chatpreview.UnreadStartingPoint
import com.fenlavel.chat.booper.connect.ui.ConnectRelationBlock
import com.fenlavel.database.persistent.bridges.BridgeLookupBlock
import com.fenlavel.database.persistent.bridges.BridgePairBlock
import com.fenlavel.database.persistent.chat.ChatKeyBlock
import com.fenlavel.database.persistent.matrix.members.MemberPairBlock
import com.fenlavel.database.persistent.matrix.rooms.ChatNetwork
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomPairBlock
import com.fenlavel.database.persistent.messages.MessageIdPairBlock
import com.fenlavel.database.persistent.messages.MessageKeyPairBlock
import com.fenlavel.database.persistent.notification.NotificationPairBlock
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.i0_2
import com.materialkolor.dynamiccolor.s
import entityblocks.EntityWriteBlock
import heroesconverter.HeroesConverter
import muteconverter.MuteReasonsConverter
import sqlbuilder.SqlBuilders
import stringlistconverter.StringListConverter

/**
 * Room-backed SpaceLabelDao. Every query goes through performSuspending, where the second argument
 * requests a read-only connection and the third wraps the call in a transaction. The three
 * fetchRelationship methods fill maps supplied by the caller from the ChatPreview,
 * MatrixSpaceChild and SpaceLabelChildAccount tables.
 */
class SpaceDao(
    val db: RoomDatabase,
) : SpaceLabelDao {
    /**
     * With INSERT OR IGNORE, a SpaceLabel row that already has the same key is left untouched
     * instead of making the write fail.
     */
    val insertIgnoreAdapterOfSpaceLabel: SpaceLabelInsertIgnoreAdapter = SpaceLabelInsertIgnoreAdapter()
    /**
     * Each upsert pair joins an INSERT adapter with an UPDATE adapter keyed on the same
     * primary-key columns.
     */
    val upsertAdapterOfSpaceLabel =
        androidx.compose.material.ripple.i_2(SpaceLabelInsertAdapter(), 2, SpaceLabelUpdateAdapter())
    val upsertAdapterOfSpaceLabelChildAccount =
        androidx.compose.material.ripple.i_2(SpaceLabelChildAccountInsertAdapter(), 2, SpaceLabelChildAccountUpdateAdapter())
    val upsertAdapterOfMatrixSpaceChild =
        androidx.compose.material.ripple.i_2(MatrixSpaceChildInsertAdapter(), 2, MatrixSpaceChildUpdateAdapter())

    /**
     * This read also asks for a transaction, unlike the other reads. The label and its child rows
     * are then read from one consistent state.
     */
    override suspend fun getSpaceLabelWithChildren(roomId: String): SpaceLabelWithSpaceChildren? =
        performSuspending(db, true, true, w1_2(roomId, 14, this))

    override suspend fun insertLabelIfMissing(label: SpaceLabelEntity) {
        performSuspending(db, false, true, EntityWriteBlock(this, 11, label))
    }

    override suspend fun setLabelName(roomId: String, name: String) {
        performSuspending(db, false, true, MessageKeyPairBlock(name, roomId, 2))
    }

    override suspend fun getAllVelsaVio(): List<SpaceLabelEntity> =
        performSuspending(db, true, false, i0_2(8))

    override suspend fun getLabelsByRoomId(roomId: String): List<SpaceLabelEntity> =
        performSuspending(db, true, false, t3_2(roomId, 9))

    override suspend fun getAllMatrixSpaceChildren(): List<MatrixSpaceChildEntity> =
        performSuspending(db, true, false, s(this, 9))

    override suspend fun updateLabelEchoFlags(flags: Long, roomId: String) {
        performSuspending(db, false, true, g0_2(roomId, 1, flags))
    }

    override suspend fun getLabelsForChild(childRoomId: String): List<String> =
        performSuspending(db, true, false, b0_2(childRoomId, 9))

    override suspend fun deleteSpaceLabel(roomId: String): Int =
        performSuspending(db, false, true, aj_2(roomId, 7))

    override suspend fun clearLabelsForRoom(roomId: String) {
        performSuspending(db, false, true, b0_2(roomId, 8))
    }

    /**
     * Sets each map value to the ChatPreview row whose roomId equals the key. Keys must already be
     * in the map, usually mapped to null. A key with no matching row keeps its current value, and
     * rows for keys not in the map are ignored. If several rows share a roomId, the last one read
     * wins. An empty map returns before any query runs.
     */
    fun fetchRelationshipChatPreview(connection: SQLiteConnection, map: ArrayMap<String, ChatPreviewEntity?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Key sets above 999 are handed to the recursive fetch helper instead of a single IN query
        if (map.size > 999) {
            z1_2.B(map, false, b1_2(this, 17, connection))
            return
        }
        // The IN list must hold exactly keySet.size placeholders to match the binding loop below.
        // For example, 3 keys need 3 parameters.
        val statement = a1_2.m(
            SqlBuilders.start("SELECT `chatId`,`roomId`,`accountId`,`loginId`,`lastEventId`,`previewEventOrder`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`senderIsMe`,`timestamp`,`avatarUrl`,`avatarTintColor`,`previewIsTranscription`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`muteReasons`,`isEffectivelyMuted`,`isPinned`,`isInvite`,`isMessageRequest`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`hasPendingScheduledSend`,`reaction`,`isEncrypted`,`bridgeName`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs`,`isReadOnly`,`joinRule`,`bridgebot`,`bridgeStateSender`,`lastReminder`,`currentReminder`,`isMergedChat`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`,`unread_starting_point_messageId`,`unread_starting_point_messageOffset` FROM `ChatPreview` WHERE `roomId` IN ("),
            keySet.size, ")", "toString(...)", connection,
        )
        // SQLite parameter indices start at 1.
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        // The finally closes the statement on every exit, including the early return for a missing
        // column and any exception while mapping a row.
        try {
            val roomIdIndex = db_2.F(statement, "roomId")
            // -1 means no roomId column was found. The method then returns and leaves every map
            // value as it was.
            if (roomIdIndex == -1) {
                return
            }
            while (statement.step()) {
                val roomId: String? = if (statement.isNull(roomIdIndex)) null else statement.getText(roomIdIndex)
                if (roomId != null && map.containsKey(roomId)) {
                    // Columns are read by position, so indices 0–59 must follow the SELECT list
                    // exactly. Adding or moving a column there shifts every index after it.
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
                    // Booleans are stored as integers, and any nonzero value reads as true.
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
                    // The mute-reasons converter gets the raw nullable text. Heroes below is
                    // converted only when its column is non-NULL.
                    val muteReasons = MuteReasonsConverter.fromString(if (statement.isNull(27)) null else statement.getText(27))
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
                    // NULL stays null here instead of becoming false. isReadOnly follows the same
                    // rule.
                    val isComputedTitleValue: Int? = if (statement.isNull(40)) null else statement.getLong(40).toInt()
                    val isComputedTitle: Boolean? = if (isComputedTitleValue != null) isComputedTitleValue != 0 else null
                    val heroesText: String? = if (statement.isNull(41)) null else statement.getText(41)
                    val heroes = if (heroesText == null) null else HeroesConverter.fromString(heroesText)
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
                    val network: ChatNetwork?
                    if (statement.isNull(53) && statement.isNull(54) && statement.isNull(55) && statement.isNull(56) && statement.isNull(57)) {
                        network = null
                    } else {
                        val networkId: String = statement.getText(53)
                        val networkDisplayName: String? = if (statement.isNull(54)) null else statement.getText(54)
                        val networkAvatarUrl: String? = if (statement.isNull(55)) null else statement.getText(55)
                        val networkExternalUrl: String? = if (statement.isNull(56)) null else statement.getText(56)
                        val networkMigrated = statement.getLong(57).toInt()
                        network = ChatNetwork(networkId, networkDisplayName, networkAvatarUrl, networkExternalUrl, networkMigrated)
                    }
                    val unreadStartingPoint: UnreadStartingPoint?
                    if (statement.isNull(58) && statement.isNull(59)) {
                        unreadStartingPoint = null
                    } else {
                        val messageId: String = statement.getText(58)
                        val messageOffset = statement.getLong(59).toInt()
                        unreadStartingPoint = UnreadStartingPoint(messageId, messageOffset)
                    }
                    // put on a key that already exists replaces its placeholder, so the key set of
                    // the map never changes.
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
            statement.close()
        }
    }

    /**
     * For each MatrixSpaceChild row whose parentRoomId is a key, adds one SpaceChildWithPreview to
     * that parent's list. The child is paired with its ChatPreview, or with null when the child
     * room has none. Lists are added to, never cleared.
     */
    fun fetchRelationshipMatrixSpaceChild(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<SpaceLabelWithSpaceChildren.SpaceChildWithPreview>>,
    ) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Same 999 bound-parameter split as for chat previews.
        if (map.size > 999) {
            z1_2.B(map, true, ConnectRelationBlock(this, 17, connection))
            return
        }
        val statement = a1_2.m(
            SqlBuilders.start("SELECT `parentRoomId`,`childRoomId`,`order`,`suggested`,`via`,`isDeleted`,`isLocalEcho` FROM `MatrixSpaceChild` WHERE `parentRoomId` IN ("),
            keySet.size, ")", "toString(...)", connection,
        )
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        try {
            val parentRoomIdIndex = db_2.F(statement, "parentRoomId")
            if (parentRoomIdIndex == -1) {
                return
            }
            // First pass collects the child room ids so their previews can be loaded in one go
            val previewMap = ArrayMap<String, ChatPreviewEntity?>()
            while (statement.step()) {
                // Child ids are stored as map keys, so a child listed under several parents is
                // fetched only once.
                previewMap.put(statement.getText(1), null)
            }
            // reset rewinds the query for a second pass. In SQLite, reset keeps the bound parent
            // ids, so the second pass returns the same rows.
            statement.reset()
            // Runs on the same connection while this statement is still open. It must finish
            // before the second pass reads previewMap.
            fetchRelationshipChatPreview(connection, previewMap)
            while (statement.step()) {
                // Rows are matched to a parent through the looked-up column index, but the row
                // fields are read by fixed position.
                val list = map.get(statement.getText(parentRoomIdIndex))
                if (list != null) {
                    val parentRoomId: String = statement.getText(0)
                    val childRoomId: String = statement.getText(1)
                    val order: String? = if (statement.isNull(2)) null else statement.getText(2)
                    val suggested = statement.getLong(3).toInt() != 0
                    val via = StringListConverter.decode(if (statement.isNull(4)) null else statement.getText(4))
                    // If the via column is NULL, or the converter decodes it to null, this throws
                    // and stops the whole fetch. The statement is still closed by finally.
                    if (via == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    val isDeleted = statement.getLong(5).toInt() != 0
                    val isLocalEcho = statement.getLong(6).toInt() != 0
                    val child = MatrixSpaceChildEntity(parentRoomId, childRoomId, order, via, suggested, isDeleted, isLocalEcho)
                    // A child with no preview row gets null here, because unmatched keys keep
                    // their null placeholder.
                    val preview = previewMap.get(statement.getText(1))
                    list.add(SpaceLabelWithSpaceChildren.SpaceChildWithPreview(child, preview))
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Adds each SpaceLabelChildAccount row to the list for its parentRoomId. Rows whose parent is
     * not in the map are skipped, and an empty map runs no query.
     */
    fun fetchRelationshipSpaceLabelChildAccount(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<SpaceLabelChildAccountEntity>>,
    ) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Same 999 bound-parameter split as the other relationship fetches.
        if (map.size > 999) {
            z1_2.B(map, true, androidx.compose.foundation.text.contextmenu.modifier.h_2(this, 14, connection))
            return
        }
        val statement = a1_2.m(
            SqlBuilders.start("SELECT `parentRoomId`,`childAccountId`,`isDeleted`,`isLocalEcho` FROM `SpaceLabelChildAccount` WHERE `parentRoomId` IN ("),
            keySet.size, ")", "toString(...)", connection,
        )
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        try {
            val parentRoomIdIndex = db_2.F(statement, "parentRoomId")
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

    override suspend fun getSpaceLabelSummaries(): List<SpaceLabelSummary> =
        performSuspending(db, true, false, com.materialkolor.dynamiccolor.t_2(13))

    override suspend fun updateLabelColor(roomId: String, colorIndex: Int?) {
        performSuspending(db, false, true, p0_2(colorIndex, 16, roomId))
    }

    override suspend fun deleteChildAccounts(parentRoomId: String): Int =
        performSuspending(db, false, true, w5_2(parentRoomId, 11))

    override suspend fun setLabelIconId(roomId: String, labelIconId: String) {
        performSuspending(db, false, true, MemberPairBlock(labelIconId, roomId, 2))
    }

    override suspend fun isLabelEchoPending(roomId: String): Boolean =
        performSuspending(db, true, false, androidx.work.impl.model.c_2(roomId, 5))

    override suspend fun setLabelMuted(roomId: String, isMuted: Boolean): Int =
        performSuspending(db, false, true, qc(isMuted, roomId))

    override suspend fun updateLabelBeeperFlag(roomId: String, isBeeperLabel: Boolean) {
        performSuspending(db, false, true, ChatPreviewFlagBlock(roomId, 1, isBeeperLabel))
    }

    override suspend fun deleteMatrixSpaceChildren(parentRoomId: String) {
        performSuspending(db, false, true, ChatKeyBlock(parentRoomId, 6))
    }

    override suspend fun getAllLabelIds(): List<String> =
        performSuspending(db, true, false, com.materialkolor.dynamiccolor.b_2(14))

    override suspend fun markChildAccountDeleted(parentRoomId: String, childAccountId: String) {
        performSuspending(db, false, true, MessageIdPairBlock(parentRoomId, childAccountId, 1))
    }

    override suspend fun upsertMatrixSpaceChild(child: MatrixSpaceChildEntity) {
        performSuspending(db, false, true, EntityWriteBlock(this, 10, child))
    }

    override suspend fun updateInboxVisibility(roomId: String, inboxVisibility: String): Int =
        performSuspending(db, false, true, BridgePairBlock(inboxVisibility, roomId, 3))

    override suspend fun clearLocalEchoFlags(flags: Long, roomId: String) {
        performSuspending(db, false, true, SpaceLabelFlagsBlock(flags, roomId))
    }

    override suspend fun getLabelIdForRoom(roomId: String): String? =
        performSuspending(db, true, false, androidx.work.impl.model.m0_2(roomId, 6))

    override suspend fun getChildAccountIds(parentRoomId: String): List<String> =
        performSuspending(db, true, false, f0_2(parentRoomId, 5))

    override suspend fun deleteLabelsForRoom(roomId: String) {
        performSuspending(db, false, true, j6_2(roomId, 7))
    }

    override suspend fun markLabelDeleted(roomId: String) {
        performSuspending(db, false, true, d0_2(roomId, 4))
    }

    override suspend fun upsertSpaceLabel(label: SpaceLabelEntity) {
        performSuspending(db, false, true, androidx.compose.foundation.lazy.grid.d0_2(this, 20, label))
    }

    override suspend fun setLabelV1Id(roomId: String, labelV1Id: String): Int =
        performSuspending(db, false, true, SpaceLabelPairBlock(labelV1Id, roomId, 0))

    override suspend fun setLabelEchoId(roomId: String, echoId: String) {
        performSuspending(db, false, true, androidx.compose.foundation.b_2(echoId, 17, roomId))
    }

    override suspend fun getBridgeLabels(chatId: String, accountId: String): List<SpaceLabelWithSpaceChildren> =
        performSuspending(db, true, false, BridgeLookupBlock(chatId, accountId, this))

    override suspend fun markMatrixSpaceChildDeleted(parentRoomId: String, childRoomId: String) {
        performSuspending(db, false, true, SpaceLabelPairBlock(parentRoomId, childRoomId, 1))
    }

    override suspend fun hasChildAccount(parentRoomId: String, childAccountId: String): Boolean =
        performSuspending(db, true, false, MemberPairBlock(parentRoomId, childAccountId, 3))

    override suspend fun upsertLabelChildAccount(account: SpaceLabelChildAccountEntity) {
        performSuspending(db, false, true, u1_2(this, 22, account))
    }

    override suspend fun deleteMatrixSpaceChild(parentRoomId: String, childRoomId: String) {
        performSuspending(db, false, true, RoomPairBlock(childRoomId, parentRoomId, 3))
    }

    override suspend fun deleteLabelChildAccount(parentRoomId: String, childAccountId: String) {
        performSuspending(db, false, true, NotificationPairBlock(childAccountId, parentRoomId, 1))
    }
}
