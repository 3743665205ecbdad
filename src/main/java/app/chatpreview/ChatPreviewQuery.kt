/*
 * Reads one chat's stored data over a raw SQLiteConnection, as a function object that a database
 * runner can invoke with a connection. invoke branches on queryKind: kind 0 selects from
 * ChatPreview by chatId and maps every column, including the grouped network and unread starting
 * point columns, into a ChatPreviewEntity; the other kinds select from MuteInboxAction by
 * chatPreviewId and build a MuteInboxActionEntity. Both branches look up column indices by name,
 * step once, map only the first matching row, return null when nothing matches and close their
 * statement in finally. The result type is Any?, so the caller must cast according to the
 * queryKind it passed.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import converters.deserializeList
import com.fenlavel.database.persistent.matrix.rooms.Hero
import app.inbox.db.InboxActionDaoImpl
import app.inbox.db.MuteInboxActionEntity

// queryKind 0 reads the chat preview row; any other value reads its mute inbox action.
public class ChatPreviewQuery(
    public val chatId: Int,
    public val queryKind: Int,
    marker: Any?,
) : Function1<SQLiteConnection, Any?> {
    /**
     * Each call prepares, binds, reads and closes its own statement, so no statement is kept
     * between calls and the same object can be invoked again. Exceptions from binding, reading or
     * building an entity propagate to the caller after the statement is closed.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        when (queryKind) {
            0 -> {
                // SELECT * makes the mapping depend on the column names looked up below rather
                // than on column order. The single ? placeholder is bound to chatId next.
                val stmt1: SQLiteStatement = connection.prepare(sql = "SELECT * FROM ChatPreview WHERE chatId = ?")
                try {
                    // SQLite parameter indices start at 1. chatId is widened to Long for bindLong,
                    // so chatId 42 binds as 42L.
                    stmt1.bindLong(1, chatId.toLong())
                    // Each db_2.G call takes the statement and a column name and returns the Int
                    // used below as that column's index. All indices are fetched before step().
                    // Some variable names don't match their columns: _cursorIndexOfId holds the
                    // index for chatId and chatIdIndex the index for roomId.
                    val _cursorIndexOfId: Int = db_2.G(stmt1, "chatId")
                    val chatIdIndex: Int = db_2.G(stmt1, "roomId")
                    val accountIdIndex: Int = db_2.G(stmt1, "accountId")
                    val loginIdIndex: Int = db_2.G(stmt1, "loginId")
                    val lastEventIdIndex: Int = db_2.G(stmt1, "lastEventId")
                    val previewEventOrderIndex: Int = db_2.G(
                        stmt1,
                        "previewEventOrder",
                    )
                    val senderEntityIdIndex: Int = db_2.G(
                        stmt1,
                        "senderEntityId",
                    )
                    val titleIndex: Int = db_2.G(stmt1, "title")
                    val subTitleIndex: Int = db_2.G(stmt1, "subTitle")
                    val messagePreviewIndex: Int = db_2.G(
                        stmt1,
                        "messagePreview",
                    )
                    val imagePreviewMetadataIndex: Int = db_2.G(
                        stmt1,
                        "imagePreviewMetadata",
                    )
                    val senderNameIndex: Int = db_2.G(
                        stmt1,
                        "senderName",
                    )
                    val senderUrlIndex: Int = db_2.G(stmt1, "senderUrl")
                    val senderIsMeIndex: Int = db_2.G(
                        stmt1,
                        "senderIsMe",
                    )
                    val timestampIndex: Int = db_2.G(stmt1, "timestamp")
                    val avatarUrlIndex: Int = db_2.G(stmt1, "avatarUrl")
                    val avatarTintColorIndex: Int = db_2.G(
                        stmt1,
                        "avatarTintColor",
                    )
                    val previewIsTranscriptionIndex: Int = db_2.G(
                        stmt1,
                        "previewIsTranscription",
                    )
                    val protocolIndex: Int = db_2.G(stmt1, "protocol")
                    val isFavoriteIndex: Int = db_2.G(
                        stmt1,
                        "isFavorite",
                    )
                    val isReadIndex: Int = db_2.G(stmt1, "isRead")
                    val isMarkedUnreadIndex: Int = db_2.G(
                        stmt1,
                        "isMarkedUnread",
                    )
                    val unreadCountIndex: Int = db_2.G(
                        stmt1,
                        "unreadCount",
                    )
                    val isMentionedIndex: Int = db_2.G(
                        stmt1,
                        "isMentioned",
                    )
                    val isLowPriorityIndex: Int = db_2.G(
                        stmt1,
                        "isLowPriority",
                    )
                    val isArchivedIndex: Int = db_2.G(
                        stmt1,
                        "isArchived",
                    )
                    val isMutedIndex: Int = db_2.G(stmt1, "isMuted")
                    val muteReasonsIndex: Int = db_2.G(
                        stmt1,
                        "muteReasons",
                    )
                    val isEffectivelyMutedIndex: Int = db_2.G(
                        stmt1,
                        "isEffectivelyMuted",
                    )
                    val isPinnedIndex: Int = db_2.G(stmt1, "isPinned")
                    val isInviteIndex: Int = db_2.G(stmt1, "isInvite")
                    val isMessageRequestIndex: Int = db_2.G(
                        stmt1,
                        "isMessageRequest",
                    )
                    val hideFromInboxIndex: Int = db_2.G(
                        stmt1,
                        "hideFromInbox",
                    )
                    val messageSendStatusIndex: Int = db_2.G(
                        stmt1,
                        "messageSendStatus",
                    )
                    val oneToOneIndex: Int = db_2.G(stmt1, "oneToOne")
                    val hasDraftIndex: Int = db_2.G(stmt1, "hasDraft")
                    val hasPendingScheduledSendIndex: Int = db_2.G(
                        stmt1,
                        "hasPendingScheduledSend",
                    )
                    val reactionIndex: Int = db_2.G(stmt1, "reaction")
                    val isEncryptedIndex: Int = db_2.G(
                        stmt1,
                        "isEncrypted",
                    )
                    val bridgeNameIndex: Int = db_2.G(stmt1, "bridgeName")
                    val isComputedTitleIndex: Int = db_2.G(
                        stmt1,
                        "isComputedTitle",
                    )
                    val heroesIndex: Int = db_2.G(stmt1, "heroes")
                    val memberCountIndex: Int = db_2.G(stmt1, "memberCount")
                    val bridgeRoomTypeIndex: Int = db_2.G(
                        stmt1,
                        "bridgeRoomType",
                    )
                    val doneUpdatedAtIndex: Int = db_2.G(
                        stmt1,
                        "doneUpdatedAt",
                    )
                    val becameReadTsIndex: Int = db_2.G(
                        stmt1,
                        "becameReadTs",
                    )
                    val isReadOnlyIndex: Int = db_2.G(
                        stmt1,
                        "isReadOnly",
                    )
                    val joinRuleIndex: Int = db_2.G(stmt1, "joinRule")
                    val bridgebotIndex: Int = db_2.G(stmt1, "bridgebot")
                    val bridgeStateSenderIndex: Int = db_2.G(
                        stmt1,
                        "bridgeStateSender",
                    )
                    val lastReminderIndex: Int = db_2.G(
                        stmt1,
                        "lastReminder",
                    )
                    val currentReminderIndex: Int = db_2.G(
                        stmt1,
                        "currentReminder",
                    )
                    val isMergedChatIndex: Int = db_2.G(
                        stmt1,
                        "isMergedChat",
                    )
                    // The network_ prefixed columns together make up the optional network object
                    // built further down. network__migrated has a double underscore and feeds
                    // NetworkInfo2.index.
                    val networkIndex: Int = db_2.G(stmt1, "network_id")
                    val networkDisplayNameIndex: Int = db_2.G(
                        stmt1,
                        "network_displayName",
                    )
                    val networkAvatarUrlIndex: Int = db_2.G(
                        stmt1,
                        "network_avatarUrl",
                    )
                    val networkExternalUrlIndex: Int = db_2.G(
                        stmt1,
                        "network_externalUrl",
                    )
                    val networkMigratedIndex: Int = db_2.G(
                        stmt1,
                        "network__migrated",
                    )
                    // These two columns together make up the optional unread starting point built
                    // further down.
                    val unreadStartingPointIndex: Int = db_2.G(
                        stmt1,
                        "unread_starting_point_messageId",
                    )
                    val unreadStartingPointMessageOffsetIndex: Int = db_2.G(
                        stmt1,
                        "unread_starting_point_messageOffset",
                    )
                    // Stays null unless step() finds a row. Only the first row is read, even if
                    // several rows share the chatId.
                    var _result: ChatPreviewEntity?
                    if (stmt1.step()) {
                        // chatId is read without a NULL check and narrowed with toInt, which keeps
                        // the low 32 bits of the stored Long.
                        val _tmpChatId = stmt1.getLong(index = _cursorIndexOfId).toInt()
                        // Holds the roomId column despite the variable name. NULL maps to null and
                        // goes to ChatPreviewEntity.roomId.
                        val _tmpChatId_1: String? = if (stmt1.isNull(index = chatIdIndex))
                            null
                        else
                            stmt1.getText(index = chatIdIndex)
                        val _tmpAccountId: String? = if (stmt1.isNull(index = accountIdIndex))
                            null
                        else
                            stmt1.getText(index = accountIdIndex)
                        val _tmpLoginId: String? = if (stmt1.isNull(index = loginIdIndex))
                            null
                        else
                            stmt1.getText(index = loginIdIndex)
                        val _tmpLastEventId: String? = if (stmt1.isNull(index = lastEventIdIndex))
                            null
                        else
                            stmt1.getText(index = lastEventIdIndex)
                        // NULL stays null instead of becoming 0, so callers can tell a missing
                        // order from order 0. timestamp below follows the same rule.
                        val _tmpPreviewEventOrder: Long? = if
                            (stmt1.isNull(index = previewEventOrderIndex))
                            null
                        else
                            stmt1.getLong(index = previewEventOrderIndex)
                        val _tmpSenderEntityId_1: String? = if (stmt1.isNull(index = senderEntityIdIndex))
                            null
                        else
                            stmt1.getText(index = senderEntityIdIndex)
                        // title is read with getText and no NULL check, as it is passed on as a
                        // non-null String. avatarUrl and protocol below are read the same way.
                        val _tmpTitle: String = stmt1.getText(index = titleIndex)
                        val _tmpSubTitle: String? = if (stmt1.isNull(index = subTitleIndex))
                            null
                        else
                            stmt1.getText(index = subTitleIndex)
                        val _tmpMessagePreview: String? = if (stmt1.isNull(index = messagePreviewIndex))
                            null
                        else
                            stmt1.getText(index = messagePreviewIndex)
                        val _tmpImagePreviewMetadata: String? = if
                            (stmt1.isNull(index = imagePreviewMetadataIndex))
                            null
                        else
                            stmt1.getText(index = imagePreviewMetadataIndex)
                        val _tmpSenderName: String? = if (stmt1.isNull(index = senderNameIndex))
                            null
                        else
                            stmt1.getText(index = senderNameIndex)
                        val _tmpSenderUrl: String? = if (stmt1.isNull(index = senderUrlIndex))
                            null
                        else
                            stmt1.getText(index = senderUrlIndex)
                        // Booleans are stored as integers: any nonzero value gives true, so 1 or 2
                        // give true and 0 gives false. The non-null boolean columns below are all
                        // read this way, with no NULL check.
                        val _tmpSenderIsMe: Boolean = stmt1.getLong(index = senderIsMeIndex).toInt() != 0
                        val _tmpTimestamp: Long? = if (stmt1.isNull(index = timestampIndex))
                            null
                        else
                            stmt1.getLong(index = timestampIndex)
                        val _tmpAvatarUrl: String = stmt1.getText(index = avatarUrlIndex)
                        // The color is stored as a Long and narrowed with toInt, so only the low
                        // 32 bits survive: a stored 4294967295 becomes -1.
                        val _tmpAvatarTintColor: Int = stmt1.getLong(index = avatarTintColorIndex)
                            .toInt()
                        val _tmpPreviewIsTranscription: Boolean = stmt1.getLong(
                                index = previewIsTranscriptionIndex,
                            ).toInt() != 0
                        val _tmpProtocol: String = stmt1.getText(index = protocolIndex)
                        val _tmpIsFavorite: Boolean = stmt1.getLong(index = isFavoriteIndex)
                            .toInt() != 0
                        val _tmpIsRead: Boolean = stmt1.getLong(index = isReadIndex)
                            .toInt() != 0
                        val _tmpIsMarkedUnread: Boolean = stmt1.getLong(
                                index = isMarkedUnreadIndex,
                            ).toInt() != 0
                        // toInt keeps the low 32 bits, so a stored 7 gives 7 while values above
                        // Int.MAX_VALUE wrap around.
                        val _tmpUnreadCount: Int = stmt1.getLong(index = unreadCountIndex)
                            .toInt()
                        val _tmpIsMentioned: Boolean = stmt1.getLong(index = isMentionedIndex)
                            .toInt() != 0
                        val _tmpIsLowPriority: Boolean = stmt1.getLong(
                                index = isLowPriorityIndex,
                            ).toInt() != 0
                        val _tmpIsArchived: Boolean = stmt1.getLong(index = isArchivedIndex)
                            .toInt() != 0
                        val _tmpIsMuted: Boolean = stmt1.getLong(index = isMutedIndex)
                            .toInt() != 0
                        // A NULL column gives no mute reason list.
                        val _tmpMuteReasons: List<MuteReason>? = deserializeList(
                            if (stmt1.isNull(index = muteReasonsIndex))
                                null
                            else
                                stmt1.getText(index = muteReasonsIndex),
                        )
                        val _tmpIsEffectivelyMuted: Boolean = stmt1.getLong(
                                index = isEffectivelyMutedIndex,
                            ).toInt() != 0
                        val _tmpIsPinned: Boolean = stmt1.getLong(index = isPinnedIndex)
                            .toInt() != 0
                        val _tmpIsInvite: Boolean = stmt1.getLong(index = isInviteIndex)
                            .toInt() != 0
                        val _tmpIsMessageRequest: Boolean = stmt1.getLong(
                                index = isMessageRequestIndex,
                            ).toInt() != 0
                        val _tmpHideFromInbox: Boolean = stmt1.getLong(
                                index = hideFromInboxIndex,
                            ).toInt() != 0
                        // messageSendStatus stays nullable: NULL gives null, otherwise the stored
                        // Long is narrowed to Int.
                        val _tmpMessageSendStatus: Int? = if
                            (stmt1.isNull(index = messageSendStatusIndex))
                            null
                        else
                            stmt1.getLong(index = messageSendStatusIndex).toInt()
                        val _tmpOneToOne: Boolean = stmt1.getLong(index = oneToOneIndex)
                            .toInt() != 0
                        val _tmpHasDraft: Boolean = stmt1.getLong(index = hasDraftIndex)
                            .toInt() != 0
                        val _tmpHasPendingScheduledSend: Boolean = stmt1.getLong(
                                index = hasPendingScheduledSendIndex,
                            ).toInt() != 0
                        val _tmpReaction: String? = if (stmt1.isNull(index = reactionIndex))
                            null
                        else
                            stmt1.getText(index = reactionIndex)
                        val _tmpIsEncrypted: Boolean = stmt1.getLong(index = isEncryptedIndex)
                            .toInt() != 0
                        val _tmpBridgeName: String? = if (stmt1.isNull(index = bridgeNameIndex))
                            null
                        else
                            stmt1.getText(index = bridgeNameIndex)
                        // isComputedTitle has three states: NULL gives null, 0 gives false and any
                        // other number gives true, so a stored 3 gives true. isReadOnly below is
                        // read the same way through _tmp_1 and _tmpIsReadOnly.
                        val _tmp: Int? = if (stmt1.isNull(index = isComputedTitleIndex))
                            null
                        else
                            stmt1.getLong(index = isComputedTitleIndex).toInt()
                        val _tmpIsComputedTitle: Boolean? = if (_tmp == null)
                            null
                        else
                            _tmp != 0
                        // heroes is stored as serialized text and is read as a String first, so
                        // that it is deserialized only when the column holds a value.
                        val _tmpHeroes_1: String? = if (stmt1.isNull(index = heroesIndex))
                            null
                        else
                            stmt1.getText(index = heroesIndex)
                        // A NULL column gives null, not an empty list.
                        val _tmpHeroes: List<Hero>? = if (_tmpHeroes_1 == null)
                            null
                        else
                            deserializeList<Hero>(_tmpHeroes_1)
                        val _tmpMemberCount: Long? = if (stmt1.isNull(index = memberCountIndex))
                            null
                        else
                            stmt1.getLong(index = memberCountIndex)
                        val _tmpBridgeRoomType: String? = if (stmt1.isNull(index = bridgeRoomTypeIndex))
                            null
                        else
                            stmt1.getText(index = bridgeRoomTypeIndex)
                        // doneUpdatedAt and becameReadTs below keep NULL as null instead of 0.
                        val _tmpDoneUpdatedAt: Long? = if (stmt1.isNull(index = doneUpdatedAtIndex))
                            null
                        else
                            stmt1.getLong(index = doneUpdatedAtIndex)
                        val _tmpBecameReadTs: Long? = if (stmt1.isNull(index = becameReadTsIndex))
                            null
                        else
                            stmt1.getLong(index = becameReadTsIndex)
                        val _tmp_1: Int? = if (stmt1.isNull(index = isReadOnlyIndex))
                            null
                        else
                            stmt1.getLong(index = isReadOnlyIndex).toInt()
                        val _tmpIsReadOnly: Boolean? = if (_tmp_1 == null)
                            null
                        else
                            _tmp_1 != 0
                        val _tmpJoinRule: String? = if (stmt1.isNull(index = joinRuleIndex))
                            null
                        else
                            stmt1.getText(index = joinRuleIndex)
                        val _tmpBridgebot: String? = if (stmt1.isNull(index = bridgebotIndex))
                            null
                        else
                            stmt1.getText(index = bridgebotIndex)
                        val _tmpBridgeStateSender: String? = if
                            (stmt1.isNull(index = bridgeStateSenderIndex))
                            null
                        else
                            stmt1.getText(index = bridgeStateSenderIndex)
                        // lastReminder is a non-null Long read without a NULL check, while
                        // currentReminder next stays nullable.
                        val _tmpLastReminder: Long = stmt1.getLong(index = lastReminderIndex)
                        val _tmpCurrentReminder: Long? = if (stmt1.isNull(index = currentReminderIndex))
                            null
                        else
                            stmt1.getLong(index = currentReminderIndex)
                        val _tmpIsMergedChat: Boolean = stmt1.getLong(index = isMergedChatIndex)
                            .toInt() != 0
                        // network is null only when all five network columns are NULL. If any one
                        // of them holds a value, a whole NetworkInfo2 is built, so a row with only
                        // network_displayName set still yields a NetworkInfo2.
                        var _tmpNetwork: NetworkInfo2?
                        if ((((stmt1.isNull(index = networkIndex) && stmt1.isNull(
                                index = networkDisplayNameIndex))
                                    && stmt1.isNull(index = networkAvatarUrlIndex))
                                && stmt1.isNull(index = networkExternalUrlIndex))
                            && stmt1.isNull(index = networkMigratedIndex)
                        ) {
                            _tmpNetwork = null
                        } else {
                            // Inside this branch network_id is read with getText and no NULL check
                            // and is passed on as a non-null String, as is the migrated value
                            // below.
                            val _tmpNetworkId: String = stmt1.getText(index = networkIndex)
                            val _tmpNetworkDisplayName: String? = if
                                (stmt1.isNull(index = networkDisplayNameIndex))
                                null
                            else
                                stmt1.getText(index = networkDisplayNameIndex)
                            val _tmpNetworkAvatarUrl: String? = if
                                (stmt1.isNull(index = networkAvatarUrlIndex))
                                null
                            else
                                stmt1.getText(index = networkAvatarUrlIndex)
                            val _tmpNetworkExternalUrl: String? = if
                                (stmt1.isNull(index = networkExternalUrlIndex))
                                null
                            else
                                stmt1.getText(index = networkExternalUrlIndex)
                            // network__migrated is read as a Long, narrowed to Int and passed as
                            // the index argument.
                            val _tmpNetworkMigrated: Int = stmt1.getLong(
                                    index = networkMigratedIndex,
                                ).toInt()
                            _tmpNetwork = NetworkInfo2(
                                id = _tmpNetworkId,
                                displayName = _tmpNetworkDisplayName,
                                avatarUrl = _tmpNetworkAvatarUrl,
                                externalUrl = _tmpNetworkExternalUrl,
                                index = _tmpNetworkMigrated,
                            )
                        }
                        // null only when both columns are NULL. If either holds a value, both are
                        // read through the non-null getters and combined into a
                        // CachedStartingPoint, with the offset narrowed to Int: messageId text
                        // plus a stored offset of 12 gives messageOffset 12.
                        val _tmpUnreadStartingPoint: CachedStartingPoint? = if (((stmt1.isNull(
                                index = unreadStartingPointIndex) && stmt1.isNull(
                                index = unreadStartingPointMessageOffsetIndex))))
                            null
                        else
                            CachedStartingPoint(
                                messageId = stmt1.getText(index = unreadStartingPointIndex),
                                messageOffset = stmt1.getLong(
                                    index = unreadStartingPointMessageOffsetIndex,
                                ).toInt(),
                            )
                        // Arguments are passed by name, so their order need not follow the column
                        // order. network and unreadStartingPoint receive the grouped objects built
                        // above.
                        _result = ChatPreviewEntity(
                            chatId = _tmpChatId,
                            roomId = _tmpChatId_1,
                            accountId = _tmpAccountId,
                            loginId = _tmpLoginId,
                            lastEventId = _tmpLastEventId,
                            previewEventOrder = _tmpPreviewEventOrder,
                            senderEntityId = _tmpSenderEntityId_1,
                            title = _tmpTitle,
                            subTitle = _tmpSubTitle,
                            messagePreview = _tmpMessagePreview,
                            imagePreviewMetadata = _tmpImagePreviewMetadata,
                            senderName = _tmpSenderName,
                            senderUrl = _tmpSenderUrl,
                            senderIsMe = _tmpSenderIsMe,
                            timestamp = _tmpTimestamp,
                            avatarUrl = _tmpAvatarUrl,
                            avatarTintColor = _tmpAvatarTintColor,
                            previewIsTranscription = _tmpPreviewIsTranscription,
                            protocol = _tmpProtocol,
                            isFavorite = _tmpIsFavorite,
                            isRead = _tmpIsRead,
                            isMarkedUnread = _tmpIsMarkedUnread,
                            unreadCount = _tmpUnreadCount,
                            isMentioned = _tmpIsMentioned,
                            isLowPriority = _tmpIsLowPriority,
                            isArchived = _tmpIsArchived,
                            isMuted = _tmpIsMuted,
                            muteReasons = _tmpMuteReasons,
                            isEffectivelyMuted = _tmpIsEffectivelyMuted,
                            isPinned = _tmpIsPinned,
                            isInvite = _tmpIsInvite,
                            isMessageRequest = _tmpIsMessageRequest,
                            hideFromInbox = _tmpHideFromInbox,
                            messageSendStatus = _tmpMessageSendStatus,
                            oneToOne = _tmpOneToOne,
                            hasDraft = _tmpHasDraft,
                            hasPendingScheduledSend = _tmpHasPendingScheduledSend,
                            reaction = _tmpReaction,
                            isEncrypted = _tmpIsEncrypted,
                            network = _tmpNetwork,
                            bridgeName = _tmpBridgeName,
                            isComputedTitle = _tmpIsComputedTitle,
                            heroes = _tmpHeroes,
                            memberCount = _tmpMemberCount,
                            bridgeRoomType = _tmpBridgeRoomType,
                            doneUpdatedAt = _tmpDoneUpdatedAt,
                            becameReadTs = _tmpBecameReadTs,
                            isReadOnly = _tmpIsReadOnly,
                            joinRule = _tmpJoinRule,
                            bridgebot = _tmpBridgebot,
                            bridgeStateSender = _tmpBridgeStateSender,
                            unreadStartingPoint = _tmpUnreadStartingPoint,
                            lastReminder = _tmpLastReminder,
                            currentReminder = _tmpCurrentReminder,
                            isMergedChat = _tmpIsMergedChat,
                        )
                    } else {
                        // No row for this chatId: the caller receives null rather than an
                        // exception.
                        _result = null
                    }
                    // Returned as Any?, so for queryKind 0 the caller must cast to
                    // ChatPreviewEntity?.
                    return _result
                } finally {
                    // Closing in finally releases the statement both when the mapping returns and
                    // when it throws.
                    stmt1.close()
                }
            }
            else -> {
                // Here chatId is matched against chatPreviewId, so the same Int keys both the
                // ChatPreview and the MuteInboxAction rows.
                val stmt: SQLiteStatement = connection.prepare(sql = "SELECT * FROM MuteInboxAction WHERE chatPreviewId = ?")
                try {
                    // Binds chatId to the only placeholder, at index 1, widened to Long.
                    stmt.bindLong(1, chatId.toLong())
                    // Same index lookup as in the other branch: statement plus column name, with
                    // the returned Int used as the column index.
                    val _cursorIndexOfChatPreviewId: Int = db_2.G(
                        stmt,
                        "chatPreviewId",
                    )
                    val stateIndex: Int = db_2.G(stmt, "state")
                    val updatedAtIndex: Int = db_2.G(stmt, "updatedAt")
                    val isMutedIndex: Int = db_2.G(stmt, "isMuted")
                    // Stays null when the chat has no mute action row. Only the first matching row
                    // is mapped.
                    var _result: MuteInboxActionEntity?
                    if (stmt.step()) {
                        // chatPreviewId is read without a NULL check and narrowed to Int with
                        // toInt.
                        val _tmpChatPreviewId = stmt
                            .getLong(index = _cursorIndexOfChatPreviewId).toInt()
                        // state is stored as text and converted to InboxActionState by
                        // InboxActionDaoImpl.stringToState. The text is read without a NULL
                        // check.
                        val _tmpState: InboxActionState = InboxActionDaoImpl
                            .stringToState(stmt.getText(index = stateIndex))
                        // updatedAt and isMuted are read without NULL checks. isMuted is true for
                        // any nonzero stored value, so 0 gives false and 1 gives true.
                        val _tmpUpdatedAt: Long = stmt.getLong(index = updatedAtIndex)
                        val _tmpIsMuted: Boolean = stmt.getLong(index = isMutedIndex)
                            .toInt() != 0
                        _result = MuteInboxActionEntity(
                            chatPreviewId = _tmpChatPreviewId,
                            state = _tmpState,
                            updatedAt = _tmpUpdatedAt,
                            isMuted = _tmpIsMuted,
                        )
                    } else {
                        _result = null
                    }
                    // Returned as Any?, so the caller must cast to MuteInboxActionEntity? for any
                    // queryKind other than 0.
                    return _result
                } finally {
                    // Closed in finally, as in the ChatPreview branch.
                    stmt.close()
                }
            }
        }
    }
}
