/*
 * Runs a caller-supplied SELECT on a SQLite connection and maps every result row into a
 * ChatPreviewEntity. The text arguments are bound first, in order, then the limit at position
 * offset + 1; column positions are looked up by name once before stepping. Each row is decoded by
 * turning integer flags into Booleans, reading nullable columns only after isNull checks, and
 * building the nested NetworkInfo2 and CachedStartingPoint from prefixed columns. The statement is
 * closed in a finally block, and the list is returned as Any? to fit the (SQLiteConnection) ->
 * Any? function type.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection
import app.chat.util.ChatUtils
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import converters.deserializeList
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * sql must be complete, with its first args.size placeholders taking the text arguments and the
 * next one taking the limit; offset is used only to locate that limit placeholder.
 */
class ChatPreviewListQuery(
    val sql: String,
    val args: List<String>,
    val offset: Int,
    val limit: Int,
    dao: ChatPreviewDaoImpl,
) : (SQLiteConnection) -> Any? {

    /**
     * On success the result is a MutableList<ChatPreviewEntity>, empty when the query matches no
     * rows; any bind, step or read failure propagates after the statement is closed.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare(sql)
        try {
            // Placeholders are 1-based, so the first argument goes to index 1 and index ends one
            // past the last text argument.
            var index = 1
            args.forEach { arg ->
                statement.bindText(index, arg)
                index++
            }
            // The limit is bound right after the list arguments
            statement.bindLong(offset + 1, limit.toLong())
            // Positions are resolved by column name once, before the row loop, and each value is
            // then passed to the statement getters as the column index, so the loop does no name
            // lookups.
            val _cursorIndexOfChatId = db_2.G(statement, "chatId")
            val _cursorIndexOfRoomId = db_2.G(statement, "roomId")
            val _cursorIndexOfAccountId = db_2.G(statement, "accountId")
            val _cursorIndexOfLoginId = db_2.G(statement, "loginId")
            val _cursorIndexOfLastEventId = db_2.G(statement, "lastEventId")
            val _cursorIndexOfPreviewEventOrder = db_2.G(statement, "previewEventOrder")
            val _cursorIndexOfSenderEntityId = db_2.G(statement, "senderEntityId")
            val _cursorIndexOfTitle = db_2.G(statement, "title")
            val _cursorIndexOfSubTitle = db_2.G(statement, "subTitle")
            val _cursorIndexOfMessagePreview = db_2.G(statement, "messagePreview")
            val _cursorIndexOfImagePreviewMetadata = db_2.G(statement, "imagePreviewMetadata")
            val _cursorIndexOfSenderName = db_2.G(statement, "senderName")
            val _cursorIndexOfSenderUrl = db_2.G(statement, "senderUrl")
            val _cursorIndexOfSenderIsMe = db_2.G(statement, "senderIsMe")
            val _cursorIndexOfTimestamp = db_2.G(statement, "timestamp")
            val _cursorIndexOfAvatarUrl = db_2.G(statement, "avatarUrl")
            val _cursorIndexOfAvatarTintColor = db_2.G(statement, "avatarTintColor")
            val _cursorIndexOfPreviewIsTranscription = db_2.G(statement, "previewIsTranscription")
            val _cursorIndexOfProtocol = db_2.G(statement, "protocol")
            val _cursorIndexOfIsFavorite = db_2.G(statement, "isFavorite")
            val _cursorIndexOfIsRead = db_2.G(statement, "isRead")
            val _cursorIndexOfIsMarkedUnread = db_2.G(statement, "isMarkedUnread")
            val _cursorIndexOfUnreadCount = db_2.G(statement, "unreadCount")
            val _cursorIndexOfIsMentioned = db_2.G(statement, "isMentioned")
            val _cursorIndexOfIsLowPriority = db_2.G(statement, "isLowPriority")
            val _cursorIndexOfIsArchived = db_2.G(statement, "isArchived")
            val _cursorIndexOfIsMuted = db_2.G(statement, "isMuted")
            val _cursorIndexOfMuteReasons = db_2.G(statement, "muteReasons")
            val _cursorIndexOfIsEffectivelyMuted = db_2.G(statement, "isEffectivelyMuted")
            val _cursorIndexOfIsPinned = db_2.G(statement, "isPinned")
            val _cursorIndexOfIsInvite = db_2.G(statement, "isInvite")
            val _cursorIndexOfIsMessageRequest = db_2.G(statement, "isMessageRequest")
            val _cursorIndexOfHideFromInbox = db_2.G(statement, "hideFromInbox")
            val _cursorIndexOfMessageSendStatus = db_2.G(statement, "messageSendStatus")
            val _cursorIndexOfOneToOne = db_2.G(statement, "oneToOne")
            val _cursorIndexOfHasDraft = db_2.G(statement, "hasDraft")
            val _cursorIndexOfHasPendingScheduledSend = db_2.G(statement, "hasPendingScheduledSend")
            val _cursorIndexOfReaction = db_2.G(statement, "reaction")
            val _cursorIndexOfIsEncrypted = db_2.G(statement, "isEncrypted")
            val _cursorIndexOfBridgeName = db_2.G(statement, "bridgeName")
            val _cursorIndexOfIsComputedTitle = db_2.G(statement, "isComputedTitle")
            val _cursorIndexOfHeroes = db_2.G(statement, "heroes")
            val _cursorIndexOfMemberCount = db_2.G(statement, "memberCount")
            val _cursorIndexOfBridgeRoomType = db_2.G(statement, "bridgeRoomType")
            val _cursorIndexOfDoneUpdatedAt = db_2.G(statement, "doneUpdatedAt")
            val _cursorIndexOfBecameReadTs = db_2.G(statement, "becameReadTs")
            val _cursorIndexOfIsReadOnly = db_2.G(statement, "isReadOnly")
            val _cursorIndexOfJoinRule = db_2.G(statement, "joinRule")
            val _cursorIndexOfBridgebot = db_2.G(statement, "bridgebot")
            val _cursorIndexOfBridgeStateSender = db_2.G(statement, "bridgeStateSender")
            val _cursorIndexOfLastReminder = db_2.G(statement, "lastReminder")
            val _cursorIndexOfCurrentReminder = db_2.G(statement, "currentReminder")
            val _cursorIndexOfIsMergedChat = db_2.G(statement, "isMergedChat")
            // The network_ prefixed columns hold the fields of the nested NetworkInfo2 and are
            // read together in the network block further down.
            val _cursorIndexOfId = db_2.G(statement, "network_id")
            val _cursorIndexOfDisplayName = db_2.G(statement, "network_displayName")
            val _cursorIndexOfAvatarUrl_1 = db_2.G(statement, "network_avatarUrl")
            val _cursorIndexOfExternalUrl = db_2.G(statement, "network_externalUrl")
            val _cursorIndexOfMigrated = db_2.G(statement, "network__migrated")
            // The unread_starting_point_ prefixed columns likewise feed the nested
            // CachedStartingPoint.
            val _cursorIndexOfMessageId = db_2.G(statement, "unread_starting_point_messageId")
            val _cursorIndexOfMessageOffset = db_2.G(statement, "unread_starting_point_messageOffset")
            val _result = mutableListOf<ChatPreviewEntity>()
            // step advances one row per call and returns false after the last, so each matching
            // row becomes exactly one entity, in the order the SQL returns them.
            while (statement.step()) {
                val _item: ChatPreviewEntity
                val _tmpChatId: Int
                // chatId is read as a Long and narrowed with toInt, which keeps the low 32 bits: 5
                // stays 5, but 4294967301 would become 5.
                _tmpChatId = statement.getLong(_cursorIndexOfChatId).toInt()
                // Nullable text columns follow one pattern: isNull is checked first and getText is
                // called only for a non-NULL value, so a SQL NULL becomes a Kotlin null.
                val _tmpRoomId: String?
                if (statement.isNull(_cursorIndexOfRoomId)) {
                    _tmpRoomId = null
                } else {
                    _tmpRoomId = statement.getText(_cursorIndexOfRoomId)
                }
                val _tmpAccountId: String?
                if (statement.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null
                } else {
                    _tmpAccountId = statement.getText(_cursorIndexOfAccountId)
                }
                val _tmpLoginId: String?
                if (statement.isNull(_cursorIndexOfLoginId)) {
                    _tmpLoginId = null
                } else {
                    _tmpLoginId = statement.getText(_cursorIndexOfLoginId)
                }
                val _tmpLastEventId: String?
                if (statement.isNull(_cursorIndexOfLastEventId)) {
                    _tmpLastEventId = null
                } else {
                    _tmpLastEventId = statement.getText(_cursorIndexOfLastEventId)
                }
                // previewEventOrder stays a Long? exactly as stored, with no narrowing.
                val _tmpPreviewEventOrder: Long?
                if (statement.isNull(_cursorIndexOfPreviewEventOrder)) {
                    _tmpPreviewEventOrder = null
                } else {
                    _tmpPreviewEventOrder = statement.getLong(_cursorIndexOfPreviewEventOrder)
                }
                val _tmpSenderEntityId: String?
                if (statement.isNull(_cursorIndexOfSenderEntityId)) {
                    _tmpSenderEntityId = null
                } else {
                    _tmpSenderEntityId = statement.getText(_cursorIndexOfSenderEntityId)
                }
                // title is read without an isNull check, so the entity field is non-null and the
                // SQL is expected to return a value in every row.
                val _tmpTitle: String
                _tmpTitle = statement.getText(_cursorIndexOfTitle)
                val _tmpSubTitle: String?
                if (statement.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null
                } else {
                    _tmpSubTitle = statement.getText(_cursorIndexOfSubTitle)
                }
                val _tmpMessagePreview: String?
                if (statement.isNull(_cursorIndexOfMessagePreview)) {
                    _tmpMessagePreview = null
                } else {
                    _tmpMessagePreview = statement.getText(_cursorIndexOfMessagePreview)
                }
                val _tmpImagePreviewMetadata: String?
                if (statement.isNull(_cursorIndexOfImagePreviewMetadata)) {
                    _tmpImagePreviewMetadata = null
                } else {
                    _tmpImagePreviewMetadata = statement.getText(_cursorIndexOfImagePreviewMetadata)
                }
                val _tmpSenderName: String?
                if (statement.isNull(_cursorIndexOfSenderName)) {
                    _tmpSenderName = null
                } else {
                    _tmpSenderName = statement.getText(_cursorIndexOfSenderName)
                }
                val _tmpSenderUrl: String?
                if (statement.isNull(_cursorIndexOfSenderUrl)) {
                    _tmpSenderUrl = null
                } else {
                    _tmpSenderUrl = statement.getText(_cursorIndexOfSenderUrl)
                }
                // Boolean columns are stored as integers: the value is read as a Long, narrowed to
                // Int and compared with 0, so 0 gives false while 1, 2 or -1 give true. The same
                // decoding repeats for every non-nullable flag below.
                val _tmpSenderIsMe: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfSenderIsMe).toInt()
                _tmpSenderIsMe = _tmp != 0
                // timestamp keeps its full Long range and stays null when the column is NULL.
                val _tmpTimestamp: Long?
                if (statement.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null
                } else {
                    _tmpTimestamp = statement.getLong(_cursorIndexOfTimestamp)
                }
                // avatarUrl, unlike senderUrl, is read without a null check and is non-nullable in
                // the entity.
                val _tmpAvatarUrl: String
                _tmpAvatarUrl = statement.getText(_cursorIndexOfAvatarUrl)
                // avatarTintColor narrows a Long to Int the same way as chatId, so a stored
                // 4294967295 arrives as -1.
                val _tmpAvatarTintColor: Int
                _tmpAvatarTintColor = statement.getLong(_cursorIndexOfAvatarTintColor).toInt()
                val _tmpPreviewIsTranscription: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfPreviewIsTranscription).toInt()
                _tmpPreviewIsTranscription = _tmp_1 != 0
                // protocol is another non-null text column read without an isNull check.
                val _tmpProtocol: String
                _tmpProtocol = statement.getText(_cursorIndexOfProtocol)
                val _tmpIsFavorite: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_cursorIndexOfIsFavorite).toInt()
                _tmpIsFavorite = _tmp_2 != 0
                val _tmpIsRead: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(_cursorIndexOfIsRead).toInt()
                _tmpIsRead = _tmp_3 != 0
                val _tmpIsMarkedUnread: Boolean
                val _tmp_4: Int
                _tmp_4 = statement.getLong(_cursorIndexOfIsMarkedUnread).toInt()
                _tmpIsMarkedUnread = _tmp_4 != 0
                // unreadCount is narrowed to Int the same way as chatId, keeping negative stored
                // values as they are.
                val _tmpUnreadCount: Int
                _tmpUnreadCount = statement.getLong(_cursorIndexOfUnreadCount).toInt()
                val _tmpIsMentioned: Boolean
                val _tmp_5: Int
                _tmp_5 = statement.getLong(_cursorIndexOfIsMentioned).toInt()
                _tmpIsMentioned = _tmp_5 != 0
                val _tmpIsLowPriority: Boolean
                val _tmp_6: Int
                _tmp_6 = statement.getLong(_cursorIndexOfIsLowPriority).toInt()
                _tmpIsLowPriority = _tmp_6 != 0
                val _tmpIsArchived: Boolean
                val _tmp_7: Int
                _tmp_7 = statement.getLong(_cursorIndexOfIsArchived).toInt()
                _tmpIsArchived = _tmp_7 != 0
                val _tmpIsMuted: Boolean
                val _tmp_8: Int
                _tmp_8 = statement.getLong(_cursorIndexOfIsMuted).toInt()
                _tmpIsMuted = _tmp_8 != 0
                // muteReasons is stored as JSON text; unlike heroes below, the nullable string is
                // handed to ChatUtils.decodeJsonList even when it is null, so a NULL column yields
                // whatever that helper returns for null.
                val _tmpMuteReasons: List<MuteReason>?
                val _tmp_9: String?
                if (statement.isNull(_cursorIndexOfMuteReasons)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = statement.getText(_cursorIndexOfMuteReasons)
                }
                _tmpMuteReasons = ChatUtils.decodeJsonList(_tmp_9)
                val _tmpIsEffectivelyMuted: Boolean
                val _tmp_10: Int
                _tmp_10 = statement.getLong(_cursorIndexOfIsEffectivelyMuted).toInt()
                _tmpIsEffectivelyMuted = _tmp_10 != 0
                val _tmpIsPinned: Boolean
                val _tmp_11: Int
                _tmp_11 = statement.getLong(_cursorIndexOfIsPinned).toInt()
                _tmpIsPinned = _tmp_11 != 0
                val _tmpIsInvite: Boolean
                val _tmp_12: Int
                _tmp_12 = statement.getLong(_cursorIndexOfIsInvite).toInt()
                _tmpIsInvite = _tmp_12 != 0
                val _tmpIsMessageRequest: Boolean
                val _tmp_13: Int
                _tmp_13 = statement.getLong(_cursorIndexOfIsMessageRequest).toInt()
                _tmpIsMessageRequest = _tmp_13 != 0
                val _tmpHideFromInbox: Boolean
                val _tmp_14: Int
                _tmp_14 = statement.getLong(_cursorIndexOfHideFromInbox).toInt()
                _tmpHideFromInbox = _tmp_14 != 0
                // messageSendStatus is a nullable Int: NULL stays null and any stored number is
                // narrowed with toInt.
                val _tmpMessageSendStatus: Int?
                if (statement.isNull(_cursorIndexOfMessageSendStatus)) {
                    _tmpMessageSendStatus = null
                } else {
                    _tmpMessageSendStatus = statement.getLong(_cursorIndexOfMessageSendStatus).toInt()
                }
                val _tmpOneToOne: Boolean
                val _tmp_15: Int
                _tmp_15 = statement.getLong(_cursorIndexOfOneToOne).toInt()
                _tmpOneToOne = _tmp_15 != 0
                val _tmpHasDraft: Boolean
                val _tmp_16: Int
                _tmp_16 = statement.getLong(_cursorIndexOfHasDraft).toInt()
                _tmpHasDraft = _tmp_16 != 0
                val _tmpHasPendingScheduledSend: Boolean
                val _tmp_17: Int
                _tmp_17 = statement.getLong(_cursorIndexOfHasPendingScheduledSend).toInt()
                _tmpHasPendingScheduledSend = _tmp_17 != 0
                val _tmpReaction: String?
                if (statement.isNull(_cursorIndexOfReaction)) {
                    _tmpReaction = null
                } else {
                    _tmpReaction = statement.getText(_cursorIndexOfReaction)
                }
                val _tmpIsEncrypted: Boolean
                val _tmp_18: Int
                _tmp_18 = statement.getLong(_cursorIndexOfIsEncrypted).toInt()
                _tmpIsEncrypted = _tmp_18 != 0
                val _tmpBridgeName: String?
                if (statement.isNull(_cursorIndexOfBridgeName)) {
                    _tmpBridgeName = null
                } else {
                    _tmpBridgeName = statement.getText(_cursorIndexOfBridgeName)
                }
                // isComputedTitle has three states: NULL gives null, 0 gives false and any other
                // number gives true, through the let on the nullable Int.
                val _tmpIsComputedTitle: Boolean?
                val _tmp_19: Int?
                if (statement.isNull(_cursorIndexOfIsComputedTitle)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = statement.getLong(_cursorIndexOfIsComputedTitle).toInt()
                }
                _tmpIsComputedTitle = _tmp_19?.let { it != 0 }
                // deserializeList runs only on non-null text, so a NULL heroes column gives a null
                // list, not an empty one.
                val _tmpHeroes: List<Hero>?
                val _tmp_20: String?
                if (statement.isNull(_cursorIndexOfHeroes)) {
                    _tmp_20 = null
                } else {
                    _tmp_20 = statement.getText(_cursorIndexOfHeroes)
                }
                _tmpHeroes = if (_tmp_20 == null) null else deserializeList<Hero>(_tmp_20)
                // memberCount, doneUpdatedAt and becameReadTs stay nullable Long values without
                // any conversion.
                val _tmpMemberCount: Long?
                if (statement.isNull(_cursorIndexOfMemberCount)) {
                    _tmpMemberCount = null
                } else {
                    _tmpMemberCount = statement.getLong(_cursorIndexOfMemberCount)
                }
                val _tmpBridgeRoomType: String?
                if (statement.isNull(_cursorIndexOfBridgeRoomType)) {
                    _tmpBridgeRoomType = null
                } else {
                    _tmpBridgeRoomType = statement.getText(_cursorIndexOfBridgeRoomType)
                }
                val _tmpDoneUpdatedAt: Long?
                if (statement.isNull(_cursorIndexOfDoneUpdatedAt)) {
                    _tmpDoneUpdatedAt = null
                } else {
                    _tmpDoneUpdatedAt = statement.getLong(_cursorIndexOfDoneUpdatedAt)
                }
                val _tmpBecameReadTs: Long?
                if (statement.isNull(_cursorIndexOfBecameReadTs)) {
                    _tmpBecameReadTs = null
                } else {
                    _tmpBecameReadTs = statement.getLong(_cursorIndexOfBecameReadTs)
                }
                // isReadOnly uses the same three-state decoding as isComputedTitle.
                val _tmpIsReadOnly: Boolean?
                val _tmp_21: Int?
                if (statement.isNull(_cursorIndexOfIsReadOnly)) {
                    _tmp_21 = null
                } else {
                    _tmp_21 = statement.getLong(_cursorIndexOfIsReadOnly).toInt()
                }
                _tmpIsReadOnly = _tmp_21?.let { it != 0 }
                val _tmpJoinRule: String?
                if (statement.isNull(_cursorIndexOfJoinRule)) {
                    _tmpJoinRule = null
                } else {
                    _tmpJoinRule = statement.getText(_cursorIndexOfJoinRule)
                }
                val _tmpBridgebot: String?
                if (statement.isNull(_cursorIndexOfBridgebot)) {
                    _tmpBridgebot = null
                } else {
                    _tmpBridgebot = statement.getText(_cursorIndexOfBridgebot)
                }
                val _tmpBridgeStateSender: String?
                if (statement.isNull(_cursorIndexOfBridgeStateSender)) {
                    _tmpBridgeStateSender = null
                } else {
                    _tmpBridgeStateSender = statement.getText(_cursorIndexOfBridgeStateSender)
                }
                // lastReminder is read with getLong and no isNull check, so the entity always
                // receives a Long, while currentReminder just below stays nullable.
                val _tmpLastReminder: Long
                _tmpLastReminder = statement.getLong(_cursorIndexOfLastReminder)
                val _tmpCurrentReminder: Long?
                if (statement.isNull(_cursorIndexOfCurrentReminder)) {
                    _tmpCurrentReminder = null
                } else {
                    _tmpCurrentReminder = statement.getLong(_cursorIndexOfCurrentReminder)
                }
                val _tmpIsMergedChat: Boolean
                val _tmp_22: Int
                _tmp_22 = statement.getLong(_cursorIndexOfIsMergedChat).toInt()
                _tmpIsMergedChat = _tmp_22 != 0
                // The nested network is null only when all five network_ columns are NULL; if any
                // one holds a value the object is built, with id and _migrated read without isNull
                // checks, so a row with only network_displayName set still produces a
                // NetworkInfo2.
                val _tmpNetwork: NetworkInfo2?
                if (statement.isNull(_cursorIndexOfId) && statement.isNull(_cursorIndexOfDisplayName) && statement.isNull(_cursorIndexOfAvatarUrl_1) && statement.isNull(_cursorIndexOfExternalUrl) && statement.isNull(_cursorIndexOfMigrated)) {
                    _tmpNetwork = null
                } else {
                    val _tmpId: String
                    _tmpId = statement.getText(_cursorIndexOfId)
                    val _tmpDisplayName: String?
                    if (statement.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = statement.getText(_cursorIndexOfDisplayName)
                    }
                    val _tmpAvatarUrl_1: String?
                    if (statement.isNull(_cursorIndexOfAvatarUrl_1)) {
                        _tmpAvatarUrl_1 = null
                    } else {
                        _tmpAvatarUrl_1 = statement.getText(_cursorIndexOfAvatarUrl_1)
                    }
                    val _tmpExternalUrl: String?
                    if (statement.isNull(_cursorIndexOfExternalUrl)) {
                        _tmpExternalUrl = null
                    } else {
                        _tmpExternalUrl = statement.getText(_cursorIndexOfExternalUrl)
                    }
                    val _tmpMigrated: Int
                    _tmpMigrated = statement.getLong(_cursorIndexOfMigrated).toInt()
                    _tmpNetwork = NetworkInfo2(_tmpId,_tmpDisplayName,_tmpAvatarUrl_1,_tmpExternalUrl,_tmpMigrated)
                }
                // The starting point is null only when both messageId and messageOffset are NULL;
                // otherwise both are read as non-null and the offset is narrowed to Int.
                val _tmpUnreadStartingPoint: CachedStartingPoint?
                if (statement.isNull(_cursorIndexOfMessageId) && statement.isNull(_cursorIndexOfMessageOffset)) {
                    _tmpUnreadStartingPoint = null
                } else {
                    val _tmpMessageId: String
                    _tmpMessageId = statement.getText(_cursorIndexOfMessageId)
                    val _tmpMessageOffset: Int
                    _tmpMessageOffset = statement.getLong(_cursorIndexOfMessageOffset).toInt()
                    _tmpUnreadStartingPoint = CachedStartingPoint(_tmpMessageId,_tmpMessageOffset)
                }
                // Arguments are positional and must follow ChatPreviewEntity's constructor order:
                // network sits after isEncrypted and the unread starting point before
                // lastReminder, not where their columns were looked up. Many neighbours share a
                // type such as Boolean or String?, so a reordered constructor would still compile
                // and swap values without error.
                _item = ChatPreviewEntity(_tmpChatId,_tmpRoomId,_tmpAccountId,_tmpLoginId,_tmpLastEventId,_tmpPreviewEventOrder,_tmpSenderEntityId,_tmpTitle,_tmpSubTitle,_tmpMessagePreview,_tmpImagePreviewMetadata,_tmpSenderName,_tmpSenderUrl,_tmpSenderIsMe,_tmpTimestamp,_tmpAvatarUrl,_tmpAvatarTintColor,_tmpPreviewIsTranscription,_tmpProtocol,_tmpIsFavorite,_tmpIsRead,_tmpIsMarkedUnread,_tmpUnreadCount,_tmpIsMentioned,_tmpIsLowPriority,_tmpIsArchived,_tmpIsMuted,_tmpMuteReasons,_tmpIsEffectivelyMuted,_tmpIsPinned,_tmpIsInvite,_tmpIsMessageRequest,_tmpHideFromInbox,_tmpMessageSendStatus,_tmpOneToOne,_tmpHasDraft,_tmpHasPendingScheduledSend,_tmpReaction,_tmpIsEncrypted,_tmpNetwork,_tmpBridgeName,_tmpIsComputedTitle,_tmpHeroes,_tmpMemberCount,_tmpBridgeRoomType,_tmpDoneUpdatedAt,_tmpBecameReadTs,_tmpIsReadOnly,_tmpJoinRule,_tmpBridgebot,_tmpBridgeStateSender,_tmpUnreadStartingPoint,_tmpLastReminder,_tmpCurrentReminder,_tmpIsMergedChat,)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on every path, including when a bind, step or getter throws, so the prepared
            // statement is always released.
            statement.close()
        }
    }
}
