/*
 * Runs one prepared SQLite statement and turns its result rows into a list of ChatPreviewEntity
 * values. ChatListQuery is a function object from SQLiteConnection to that list. Its constructor
 * keeps the SQL text and every filter value. Each invoke prepares the statement, binds the values
 * by position, looks up column positions by name, then steps row by row, decoding nullable fields,
 * 0/1 flags, JSON lists and two nested values built from prefixed columns. The binding order must
 * match the parameter order in `$query`, and once prepared the statement is closed on every exit.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chat.util.ChatUtils
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import converters.deserializeList
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * Holds only immutable inputs, so one instance can be invoked again, and each call prepares and
 * closes its own statement. `$accountIdList_size` is given apart from `$accountIds` and only moves
 * the positions that follow the ids. It must equal the number of ids for those positions to start
 * right after the last id. With three ids, the ids take positions 2 to 4 and the include-archived
 * flag takes 2 + 3 = 5.
 */
public class ChatListQuery(
    val `$query`: String,
    val `$includeHidden`: Boolean,
    val `$accountIds`: List<String>,
    val `$accountIdList_size`: Int,
    val `$includeArchived`: Boolean,
    val `$search`: String?,
    val `$includeMuted`: Boolean,
    val `$senderContainsTrimmed`: String?,
    val `$roomNamesTrimmed`: String?,
    val `$accountNamesTrimmed`: String?,
    val `$unread`: Boolean,
    val `$favorites`: Boolean,
    val `$is1to1`: Boolean,
    val `$waitingForMessage`: Boolean,
    val `$archived`: Boolean,
    val `$muted`: Boolean,
    val `$bridged`: Boolean,
    val `$hasDrafts`: Boolean,
    val `$roomEncrypted`: Boolean,
    val `$extraFilter`: Boolean,
    val `$sortKey`: String,
    val `$limit`: Int,
    `$dao`: ChatPreviewDaoImpl,
) : (SQLiteConnection) -> List<ChatPreviewEntity> {
    /**
     * Returns rows in the order the statement yields them, so any ordering comes from `$query` and
     * the bound sort key. A statement that yields no rows gives an empty list. The work runs in
     * three phases on the one statement: binding, column lookup and row mapping. Any exception
     * from them propagates after the statement is closed.
     */
    override fun invoke(connection: SQLiteConnection): List<ChatPreviewEntity> {
        // SQLite has no boolean storage class, so each flag becomes 1 for true and 0 for false and
        // is later bound with bindLong.
        val _tmpIncludeHidden: Int = if (`$includeHidden`) 1 else 0
        val _tmpIncludeArchived: Int = if (`$includeArchived`) 1 else 0
        val _tmpIncludeMuted: Int = if (`$includeMuted`) 1 else 0
        val _tmpUnread: Int = if (`$unread`) 1 else 0
        val _tmpFavorites: Int = if (`$favorites`) 1 else 0
        val _tmp_1: Int = if (`$is1to1`) 1 else 0
        val _tmpWaitingForMessage: Int = if (`$waitingForMessage`) 1 else 0
        val _tmpArchived: Int = if (`$archived`) 1 else 0
        val _tmpMuted: Int = if (`$muted`) 1 else 0
        val _tmpBridged: Int = if (`$bridged`) 1 else 0
        val _tmpHasDrafts: Int = if (`$hasDrafts`) 1 else 0
        val _tmpRoomEncrypted: Int = if (`$roomEncrypted`) 1 else 0
        val _tmpExtraFilter: Int = if (`$extraFilter`) 1 else 0
        // These three stay 0 whatever the constructor received. They are bound at positions 22 +
        // n, 26 + n and 27 + n, where n is `$accountIdList_size`.
        val _tmp_2: Int = 0
        val _tmp_3: Int = 0
        val _tmp_4: Int = 0
        val _tmpSortKey: String = `$sortKey`
        val _tmpLimit: Int = `$limit`
        // prepare is called outside the try, so if it throws there is no statement to close. Once
        // it returns, the finally block below owns closing it.
        val _stmt: SQLiteStatement = connection.prepare(`$query`)
        try {
            // Parameter positions are 1-based. Position 1 carries the include-hidden flag, which
            // is bound again at 21 + n.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, _tmpIncludeHidden.toLong())
            _argIndex = 2
            // Ids are bound one per position, in list order, starting at 2, so a duplicate id is
            // bound twice. An empty list binds nothing; with a size of 0 the next value then lands
            // at position 2.
            for (_item: String in `$accountIds`) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // Arguments after the account id list are shifted by its size.
            _argIndex = 2 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpIncludeArchived.toLong())
            _argIndex = 3 + `$accountIdList_size`
            // The search text fills both 3 + n and 5 + n. When it is null, each position gets SQL
            // NULL rather than an empty string, so the query sees NULL in both places.
            if (`$search` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$search`)
            }
            _argIndex = 4 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpIncludeMuted.toLong())
            _argIndex = 5 + `$accountIdList_size`
            if (`$search` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$search`)
            }
            _argIndex = 6 + `$accountIdList_size`
            // The sender filter is bound at 6 + n and 7 + n, with the same null-to-NULL rule as
            // the search text.
            if (`$senderContainsTrimmed` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$senderContainsTrimmed`)
            }
            _argIndex = 7 + `$accountIdList_size`
            if (`$senderContainsTrimmed` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$senderContainsTrimmed`)
            }
            _argIndex = 8 + `$accountIdList_size`
            // The room-names filter is bound three times, at 8 + n, 9 + n and 10 + n, each time as
            // NULL when the value is null.
            if (`$roomNamesTrimmed` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$roomNamesTrimmed`)
            }
            _argIndex = 9 + `$accountIdList_size`
            if (`$roomNamesTrimmed` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$roomNamesTrimmed`)
            }
            _argIndex = 10 + `$accountIdList_size`
            if (`$roomNamesTrimmed` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$roomNamesTrimmed`)
            }
            _argIndex = 11 + `$accountIdList_size`
            // The account-names filter takes 11 + n and 12 + n. After it, every remaining
            // parameter is an integer flag until the sort key.
            if (`$accountNamesTrimmed` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$accountNamesTrimmed`)
            }
            _argIndex = 12 + `$accountIdList_size`
            if (`$accountNamesTrimmed` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$accountNamesTrimmed`)
            }
            _argIndex = 13 + `$accountIdList_size`
            // The chat-state flags follow in a fixed run from 13 + n (unread) through 20 + n (has
            // drafts). Reordering these lines without changing `$query` would feed flags to the
            // wrong conditions.
            _stmt.bindLong(_argIndex, _tmpUnread.toLong())
            _argIndex = 14 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpFavorites.toLong())
            _argIndex = 15 + `$accountIdList_size`
            // _tmp_1 holds the is1to1 flag as 0 or 1, bound at 15 + n.
            _stmt.bindLong(_argIndex, _tmp_1.toLong())
            _argIndex = 16 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpWaitingForMessage.toLong())
            _argIndex = 17 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpArchived.toLong())
            _argIndex = 18 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpMuted.toLong())
            _argIndex = 19 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpBridged.toLong())
            _argIndex = 20 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpHasDrafts.toLong())
            _argIndex = 21 + `$accountIdList_size`
            // The include-hidden flag from position 1 is bound a second time here, with the same 0
            // or 1.
            _stmt.bindLong(_argIndex, _tmpIncludeHidden.toLong())
            _argIndex = 22 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmp_2.toLong())
            _argIndex = 23 + `$accountIdList_size`
            // The room-encrypted flag is bound at 23 + n and again at 25 + n, with the
            // extra-filter flag between them at 24 + n.
            _stmt.bindLong(_argIndex, _tmpRoomEncrypted.toLong())
            _argIndex = 24 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpExtraFilter.toLong())
            _argIndex = 25 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpRoomEncrypted.toLong())
            _argIndex = 26 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmp_3.toLong())
            _argIndex = 27 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmp_4.toLong())
            _argIndex = 28 + `$accountIdList_size`
            // The sort key goes in as text at 28 + n and the limit as an integer at 29 + n, the
            // last position. With two ids the limit lands at 31, so the statement receives 29 + 2
            // = 31 values.
            _stmt.bindText(_argIndex, _tmpSortKey)
            _argIndex = 29 + `$accountIdList_size`
            _stmt.bindLong(_argIndex, _tmpLimit.toLong())
            // Each column name is looked up once per call, before stepping, and the Int obtained
            // is then used as that column's position for every row. The names include the network_
            // and unread_starting_point_ prefixed columns that later form the nested values.
            val _columnIndexOfChatId: Int = db_2.G(_stmt, "chatId")
            val _columnIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
            val _columnIndexOfAccountId: Int = db_2.G(_stmt, "accountId")
            val _columnIndexOfLoginId: Int = db_2.G(_stmt, "loginId")
            val _columnIndexOfLastEventId: Int = db_2.G(_stmt, "lastEventId")
            val _columnIndexOfPreviewEventOrder: Int = db_2.G(_stmt, "previewEventOrder")
            val _columnIndexOfSenderEntityId: Int = db_2.G(_stmt, "senderEntityId")
            val _columnIndexOfTitle: Int = db_2.G(_stmt, "title")
            val _columnIndexOfSubTitle: Int = db_2.G(_stmt, "subTitle")
            val _columnIndexOfMessagePreview: Int = db_2.G(_stmt, "messagePreview")
            val _columnIndexOfImagePreviewMetadata: Int = db_2.G(_stmt, "imagePreviewMetadata")
            val _columnIndexOfSenderName: Int = db_2.G(_stmt, "senderName")
            val _columnIndexOfSenderUrl: Int = db_2.G(_stmt, "senderUrl")
            val _columnIndexOfSenderIsMe: Int = db_2.G(_stmt, "senderIsMe")
            val _columnIndexOfTimestamp: Int = db_2.G(_stmt, "timestamp")
            val _columnIndexOfAvatarUrl: Int = db_2.G(_stmt, "avatarUrl")
            val _columnIndexOfAvatarTintColor: Int = db_2.G(_stmt, "avatarTintColor")
            val _columnIndexOfPreviewIsTranscription: Int =
                db_2.G(_stmt, "previewIsTranscription")
            val _columnIndexOfProtocol: Int = db_2.G(_stmt, "protocol")
            val _columnIndexOfIsFavorite: Int = db_2.G(_stmt, "isFavorite")
            val _columnIndexOfIsRead: Int = db_2.G(_stmt, "isRead")
            val _columnIndexOfIsMarkedUnread: Int = db_2.G(_stmt, "isMarkedUnread")
            val _columnIndexOfUnreadCount: Int = db_2.G(_stmt, "unreadCount")
            val _columnIndexOfIsMentioned: Int = db_2.G(_stmt, "isMentioned")
            val _columnIndexOfIsLowPriority: Int = db_2.G(_stmt, "isLowPriority")
            val _columnIndexOfIsArchived: Int = db_2.G(_stmt, "isArchived")
            val _columnIndexOfIsMuted: Int = db_2.G(_stmt, "isMuted")
            val _columnIndexOfMuteReasons: Int = db_2.G(_stmt, "muteReasons")
            val _columnIndexOfIsEffectivelyMuted: Int = db_2.G(_stmt, "isEffectivelyMuted")
            val _columnIndexOfIsPinned: Int = db_2.G(_stmt, "isPinned")
            val _columnIndexOfIsInvite: Int = db_2.G(_stmt, "isInvite")
            val _columnIndexOfIsMessageRequest: Int = db_2.G(_stmt, "isMessageRequest")
            val _columnIndexOfHideFromInbox: Int = db_2.G(_stmt, "hideFromInbox")
            val _columnIndexOfMessageSendStatus: Int = db_2.G(_stmt, "messageSendStatus")
            val _columnIndexOfOneToOne: Int = db_2.G(_stmt, "oneToOne")
            val _columnIndexOfHasDraft: Int = db_2.G(_stmt, "hasDraft")
            val _columnIndexOfHasPendingScheduledSend: Int =
                db_2.G(_stmt, "hasPendingScheduledSend")
            val _columnIndexOfReaction: Int = db_2.G(_stmt, "reaction")
            val _columnIndexOfIsEncrypted: Int = db_2.G(_stmt, "isEncrypted")
            val _columnIndexOfBridgeName: Int = db_2.G(_stmt, "bridgeName")
            val _columnIndexOfIsComputedTitle: Int = db_2.G(_stmt, "isComputedTitle")
            val _columnIndexOfHeroes: Int = db_2.G(_stmt, "heroes")
            val _columnIndexOfMemberCount: Int = db_2.G(_stmt, "memberCount")
            val _columnIndexOfBridgeRoomType: Int = db_2.G(_stmt, "bridgeRoomType")
            val _columnIndexOfDoneUpdatedAt: Int = db_2.G(_stmt, "doneUpdatedAt")
            val _columnIndexOfBecameReadTs: Int = db_2.G(_stmt, "becameReadTs")
            val _columnIndexOfIsReadOnly: Int = db_2.G(_stmt, "isReadOnly")
            val _columnIndexOfJoinRule: Int = db_2.G(_stmt, "joinRule")
            val _columnIndexOfBridgebot: Int = db_2.G(_stmt, "bridgebot")
            val _columnIndexOfBridgeStateSender: Int = db_2.G(_stmt, "bridgeStateSender")
            val _columnIndexOfLastReminder: Int = db_2.G(_stmt, "lastReminder")
            val _columnIndexOfCurrentReminder: Int = db_2.G(_stmt, "currentReminder")
            val _columnIndexOfIsMergedChat: Int = db_2.G(_stmt, "isMergedChat")
            val _columnIndexOfId: Int = db_2.G(_stmt, "network_id")
            val _columnIndexOfDisplayName: Int = db_2.G(_stmt, "network_displayName")
            val _columnIndexOfAvatarUrl_1: Int = db_2.G(_stmt, "network_avatarUrl")
            val _columnIndexOfExternalUrl: Int = db_2.G(_stmt, "network_externalUrl")
            val _columnIndexOfMigrated: Int = db_2.G(_stmt, "network__migrated")
            val _columnIndexOfMessageId: Int =
                db_2.G(_stmt, "unread_starting_point_messageId")
            val _columnIndexOfMessageOffset: Int =
                db_2.G(_stmt, "unread_starting_point_messageOffset")
            // step advances to the next row and returns false once the rows run out, which ends
            // the loop. Each pass appends exactly one entity.
            val _result: MutableList<ChatPreviewEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: ChatPreviewEntity
                val _tmpChatId: Int
                // chatId is read as a Long and narrowed with toInt, which keeps only the low 32
                // bits. A stored value above Int.MAX_VALUE would therefore not come back
                // unchanged.
                _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                // For each nullable column, isNull is checked before reading, so SQL NULL becomes
                // Kotlin null. getText or getLong is called only on non-NULL values.
                val _tmpRoomId: String?
                if (_stmt.isNull(_columnIndexOfRoomId)) {
                    _tmpRoomId = null
                } else {
                    _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                }
                val _tmpAccountId: String?
                if (_stmt.isNull(_columnIndexOfAccountId)) {
                    _tmpAccountId = null
                } else {
                    _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                }
                val _tmpLoginId: String?
                if (_stmt.isNull(_columnIndexOfLoginId)) {
                    _tmpLoginId = null
                } else {
                    _tmpLoginId = _stmt.getText(_columnIndexOfLoginId)
                }
                val _tmpLastEventId: String?
                if (_stmt.isNull(_columnIndexOfLastEventId)) {
                    _tmpLastEventId = null
                } else {
                    _tmpLastEventId = _stmt.getText(_columnIndexOfLastEventId)
                }
                val _tmpPreviewEventOrder: Long?
                if (_stmt.isNull(_columnIndexOfPreviewEventOrder)) {
                    _tmpPreviewEventOrder = null
                } else {
                    _tmpPreviewEventOrder = _stmt.getLong(_columnIndexOfPreviewEventOrder)
                }
                val _tmpSenderEntityId: String?
                if (_stmt.isNull(_columnIndexOfSenderEntityId)) {
                    _tmpSenderEntityId = null
                } else {
                    _tmpSenderEntityId = _stmt.getText(_columnIndexOfSenderEntityId)
                }
                // title is declared non-null, so it is read with getText and no isNull check. The
                // same holds for avatarUrl and protocol below.
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSubTitle: String?
                if (_stmt.isNull(_columnIndexOfSubTitle)) {
                    _tmpSubTitle = null
                } else {
                    _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                }
                val _tmpMessagePreview: String?
                if (_stmt.isNull(_columnIndexOfMessagePreview)) {
                    _tmpMessagePreview = null
                } else {
                    _tmpMessagePreview = _stmt.getText(_columnIndexOfMessagePreview)
                }
                val _tmpImagePreviewMetadata: String?
                if (_stmt.isNull(_columnIndexOfImagePreviewMetadata)) {
                    _tmpImagePreviewMetadata = null
                } else {
                    _tmpImagePreviewMetadata = _stmt.getText(_columnIndexOfImagePreviewMetadata)
                }
                val _tmpSenderName: String?
                if (_stmt.isNull(_columnIndexOfSenderName)) {
                    _tmpSenderName = null
                } else {
                    _tmpSenderName = _stmt.getText(_columnIndexOfSenderName)
                }
                val _tmpSenderUrl: String?
                if (_stmt.isNull(_columnIndexOfSenderUrl)) {
                    _tmpSenderUrl = null
                } else {
                    _tmpSenderUrl = _stmt.getText(_columnIndexOfSenderUrl)
                }
                // Flag columns are read as integers and compared with 0. A value of 0 means false
                // and any other value, such as 1 or 2, means true.
                val _tmpSenderIsMe: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfSenderIsMe).toInt()
                _tmpSenderIsMe = _tmp_5 != 0
                val _tmpTimestamp: Long?
                if (_stmt.isNull(_columnIndexOfTimestamp)) {
                    _tmpTimestamp = null
                } else {
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                }
                val _tmpAvatarUrl: String
                _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                val _tmpAvatarTintColor: Int
                // avatarTintColor is narrowed from Long to Int, keeping the low 32 bits. A value
                // stored within Int range comes back unchanged.
                _tmpAvatarTintColor = _stmt.getLong(_columnIndexOfAvatarTintColor).toInt()
                val _tmpPreviewIsTranscription: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfPreviewIsTranscription).toInt()
                _tmpPreviewIsTranscription = _tmp_6 != 0
                val _tmpProtocol: String
                _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                val _tmpIsFavorite: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpIsFavorite = _tmp_7 != 0
                val _tmpIsRead: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                _tmpIsRead = _tmp_8 != 0
                val _tmpIsMarkedUnread: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfIsMarkedUnread).toInt()
                _tmpIsMarkedUnread = _tmp_9 != 0
                val _tmpUnreadCount: Int
                // unreadCount is read without an isNull check and narrowed to Int.
                _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                val _tmpIsMentioned: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfIsMentioned).toInt()
                _tmpIsMentioned = _tmp_10 != 0
                val _tmpIsLowPriority: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfIsLowPriority).toInt()
                _tmpIsLowPriority = _tmp_11 != 0
                val _tmpIsArchived: Boolean
                val _tmp_12: Int
                _tmp_12 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                _tmpIsArchived = _tmp_12 != 0
                val _tmpIsMuted: Boolean
                val _tmp_13: Int
                _tmp_13 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                _tmpIsMuted = _tmp_13 != 0
                val _tmpMuteReasons: List<MuteReason>?
                val _tmp_14: String?
                if (_stmt.isNull(_columnIndexOfMuteReasons)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = _stmt.getText(_columnIndexOfMuteReasons)
                }
                // A NULL mute-reasons column is handed to decodeJsonList as null rather than
                // skipped, so any null handling rests with that function.
                _tmpMuteReasons = ChatUtils.decodeJsonList(_tmp_14)
                val _tmpIsEffectivelyMuted: Boolean
                val _tmp_15: Int
                _tmp_15 = _stmt.getLong(_columnIndexOfIsEffectivelyMuted).toInt()
                _tmpIsEffectivelyMuted = _tmp_15 != 0
                val _tmpIsPinned: Boolean
                val _tmp_16: Int
                _tmp_16 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
                _tmpIsPinned = _tmp_16 != 0
                val _tmpIsInvite: Boolean
                val _tmp_17: Int
                _tmp_17 = _stmt.getLong(_columnIndexOfIsInvite).toInt()
                _tmpIsInvite = _tmp_17 != 0
                val _tmpIsMessageRequest: Boolean
                val _tmp_18: Int
                _tmp_18 = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt()
                _tmpIsMessageRequest = _tmp_18 != 0
                val _tmpHideFromInbox: Boolean
                val _tmp_19: Int
                _tmp_19 = _stmt.getLong(_columnIndexOfHideFromInbox).toInt()
                _tmpHideFromInbox = _tmp_19 != 0
                // messageSendStatus keeps NULL as null and is otherwise narrowed to Int.
                val _tmpMessageSendStatus: Int?
                if (_stmt.isNull(_columnIndexOfMessageSendStatus)) {
                    _tmpMessageSendStatus = null
                } else {
                    _tmpMessageSendStatus = _stmt.getLong(_columnIndexOfMessageSendStatus).toInt()
                }
                val _tmpOneToOne: Boolean
                val _tmp_20: Int
                _tmp_20 = _stmt.getLong(_columnIndexOfOneToOne).toInt()
                _tmpOneToOne = _tmp_20 != 0
                val _tmpHasDraft: Boolean
                val _tmp_21: Int
                _tmp_21 = _stmt.getLong(_columnIndexOfHasDraft).toInt()
                _tmpHasDraft = _tmp_21 != 0
                val _tmpHasPendingScheduledSend: Boolean
                val _tmp_22: Int
                _tmp_22 = _stmt.getLong(_columnIndexOfHasPendingScheduledSend).toInt()
                _tmpHasPendingScheduledSend = _tmp_22 != 0
                val _tmpReaction: String?
                if (_stmt.isNull(_columnIndexOfReaction)) {
                    _tmpReaction = null
                } else {
                    _tmpReaction = _stmt.getText(_columnIndexOfReaction)
                }
                val _tmpIsEncrypted: Boolean
                val _tmp_23: Int
                _tmp_23 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                _tmpIsEncrypted = _tmp_23 != 0
                val _tmpBridgeName: String?
                if (_stmt.isNull(_columnIndexOfBridgeName)) {
                    _tmpBridgeName = null
                } else {
                    _tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
                }
                // isComputedTitle has three values: NULL gives null, 0 gives false, and any other
                // integer gives true.
                val _tmpIsComputedTitle: Boolean?
                val _tmp_24: Int?
                if (_stmt.isNull(_columnIndexOfIsComputedTitle)) {
                    _tmp_24 = null
                } else {
                    _tmp_24 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                }
                _tmpIsComputedTitle = if (_tmp_24 == null) null else _tmp_24 != 0
                val _tmpHeroes: List<Hero>?
                val _tmp_25: String?
                if (_stmt.isNull(_columnIndexOfHeroes)) {
                    _tmp_25 = null
                } else {
                    _tmp_25 = _stmt.getText(_columnIndexOfHeroes)
                }
                // Unlike muteReasons, a NULL heroes column stays null, and deserializeList only
                // ever receives non-null text.
                _tmpHeroes = if (_tmp_25 == null) null else deserializeList<Hero>(_tmp_25)
                // memberCount stays a Long, so no narrowing applies, and NULL becomes null.
                val _tmpMemberCount: Long?
                if (_stmt.isNull(_columnIndexOfMemberCount)) {
                    _tmpMemberCount = null
                } else {
                    _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount)
                }
                val _tmpBridgeRoomType: String?
                if (_stmt.isNull(_columnIndexOfBridgeRoomType)) {
                    _tmpBridgeRoomType = null
                } else {
                    _tmpBridgeRoomType = _stmt.getText(_columnIndexOfBridgeRoomType)
                }
                val _tmpDoneUpdatedAt: Long?
                if (_stmt.isNull(_columnIndexOfDoneUpdatedAt)) {
                    _tmpDoneUpdatedAt = null
                } else {
                    _tmpDoneUpdatedAt = _stmt.getLong(_columnIndexOfDoneUpdatedAt)
                }
                val _tmpBecameReadTs: Long?
                if (_stmt.isNull(_columnIndexOfBecameReadTs)) {
                    _tmpBecameReadTs = null
                } else {
                    _tmpBecameReadTs = _stmt.getLong(_columnIndexOfBecameReadTs)
                }
                // isReadOnly follows the same three-valued mapping as isComputedTitle.
                val _tmpIsReadOnly: Boolean?
                val _tmp_26: Int?
                if (_stmt.isNull(_columnIndexOfIsReadOnly)) {
                    _tmp_26 = null
                } else {
                    _tmp_26 = _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
                }
                _tmpIsReadOnly = if (_tmp_26 == null) null else _tmp_26 != 0
                val _tmpJoinRule: String?
                if (_stmt.isNull(_columnIndexOfJoinRule)) {
                    _tmpJoinRule = null
                } else {
                    _tmpJoinRule = _stmt.getText(_columnIndexOfJoinRule)
                }
                val _tmpBridgebot: String?
                if (_stmt.isNull(_columnIndexOfBridgebot)) {
                    _tmpBridgebot = null
                } else {
                    _tmpBridgebot = _stmt.getText(_columnIndexOfBridgebot)
                }
                val _tmpBridgeStateSender: String?
                if (_stmt.isNull(_columnIndexOfBridgeStateSender)) {
                    _tmpBridgeStateSender = null
                } else {
                    _tmpBridgeStateSender = _stmt.getText(_columnIndexOfBridgeStateSender)
                }
                // lastReminder is read without an isNull check, while currentReminder just below
                // keeps NULL as null.
                val _tmpLastReminder: Long
                _tmpLastReminder = _stmt.getLong(_columnIndexOfLastReminder)
                val _tmpCurrentReminder: Long?
                if (_stmt.isNull(_columnIndexOfCurrentReminder)) {
                    _tmpCurrentReminder = null
                } else {
                    _tmpCurrentReminder = _stmt.getLong(_columnIndexOfCurrentReminder)
                }
                val _tmpIsMergedChat: Boolean
                val _tmp_27: Int
                _tmp_27 = _stmt.getLong(_columnIndexOfIsMergedChat).toInt()
                _tmpIsMergedChat = _tmp_27 != 0
                // The nested network value is null only when all five network_ columns are NULL.
                // If any one is non-NULL, a NetworkInfo2 is built. displayName, avatarUrl and
                // externalUrl keep their own NULL checks, but id is read with getText and
                // _migrated with getLong without one. A row where only network_displayName is set
                // still produces a NetworkInfo2, and its id comes from reading a NULL column.
                val _tmpNetwork: NetworkInfo2?
                if (
                    _stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfDisplayName) &&
                    _stmt.isNull(_columnIndexOfAvatarUrl_1) &&
                    _stmt.isNull(_columnIndexOfExternalUrl) && _stmt.isNull(_columnIndexOfMigrated)
                ) {
                    _tmpNetwork = null
                } else {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDisplayName: String?
                    if (_stmt.isNull(_columnIndexOfDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    }
                    val _tmpAvatarUrl_1: String?
                    if (_stmt.isNull(_columnIndexOfAvatarUrl_1)) {
                        _tmpAvatarUrl_1 = null
                    } else {
                        _tmpAvatarUrl_1 = _stmt.getText(_columnIndexOfAvatarUrl_1)
                    }
                    val _tmpExternalUrl: String?
                    if (_stmt.isNull(_columnIndexOfExternalUrl)) {
                        _tmpExternalUrl = null
                    } else {
                        _tmpExternalUrl = _stmt.getText(_columnIndexOfExternalUrl)
                    }
                    // _migrated is narrowed from Long to Int and passed as the fifth constructor
                    // argument.
                    val _tmpMigrated: Int
                    _tmpMigrated = _stmt.getLong(_columnIndexOfMigrated).toInt()
                    _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpAvatarUrl_1,
                            _tmpExternalUrl, _tmpMigrated)
                }
                // The unread starting point is null only when both prefixed columns are NULL. When
                // either is set, a CachedStartingPoint is built from messageId, read as text, and
                // messageOffset, narrowed to Int, and neither read has a NULL check.
                val _tmpUnreadStartingPoint: CachedStartingPoint?
                if (
                    _stmt.isNull(_columnIndexOfMessageId) &&
                    _stmt.isNull(_columnIndexOfMessageOffset)
                ) {
                    _tmpUnreadStartingPoint = null
                } else {
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    val _tmpMessageOffset: Int
                    _tmpMessageOffset = _stmt.getLong(_columnIndexOfMessageOffset).toInt()
                    _tmpUnreadStartingPoint = CachedStartingPoint(_tmpMessageId,
                            _tmpMessageOffset)
                }
                // Arguments are positional, so they must follow ChatPreviewEntity's constructor
                // order, which differs from the read order here. The network value sits between
                // isEncrypted and bridgeName, and the unread starting point comes before
                // lastReminder. Swapping two arguments of the same type would still compile and
                // silently mix fields.
                _item_1 = ChatPreviewEntity(_tmpChatId, _tmpRoomId, _tmpAccountId, _tmpLoginId,
                        _tmpLastEventId, _tmpPreviewEventOrder, _tmpSenderEntityId, _tmpTitle,
                        _tmpSubTitle, _tmpMessagePreview, _tmpImagePreviewMetadata, _tmpSenderName,
                        _tmpSenderUrl, _tmpSenderIsMe, _tmpTimestamp, _tmpAvatarUrl, _tmpAvatarTintColor,
                        _tmpPreviewIsTranscription, _tmpProtocol, _tmpIsFavorite, _tmpIsRead,
                        _tmpIsMarkedUnread, _tmpUnreadCount, _tmpIsMentioned, _tmpIsLowPriority,
                        _tmpIsArchived, _tmpIsMuted, _tmpMuteReasons, _tmpIsEffectivelyMuted,
                        _tmpIsPinned, _tmpIsInvite, _tmpIsMessageRequest, _tmpHideFromInbox,
                        _tmpMessageSendStatus, _tmpOneToOne, _tmpHasDraft, _tmpHasPendingScheduledSend,
                        _tmpReaction, _tmpIsEncrypted, _tmpNetwork, _tmpBridgeName, _tmpIsComputedTitle,
                        _tmpHeroes, _tmpMemberCount, _tmpBridgeRoomType, _tmpDoneUpdatedAt,
                        _tmpBecameReadTs, _tmpIsReadOnly, _tmpJoinRule, _tmpBridgebot,
                        _tmpBridgeStateSender, _tmpUnreadStartingPoint, _tmpLastReminder,
                        _tmpCurrentReminder, _tmpIsMergedChat)
                _result.add(_item_1)
            }
            // The return runs inside try, so the finally block closes the statement before the
            // list reaches the caller.
            return _result
        } finally {
            // Runs on normal return and on any exception thrown while binding, looking up columns
            // or mapping a row, so a failed call does not leave the statement open.
            _stmt.close()
        }
    }
}
