/*
 * Runs one prepared SQLite query on a given connection and turns each result row into a
 * ChatPreviewWithDraft, which pairs a ChatPreviewEntity with a DraftEntity? found by chat id. The
 * constructor holds the SQL text and every value to bind. invoke binds those values, resolves each
 * column index once, and then steps the statement twice. The first pass only gathers chat ids into
 * a map with null values. The statement is then reset and converter.fillDrafts receives the
 * connection and that map, and the second pass builds the entities and reads each row's draft from
 * the same map. The statement is closed in a finally block, so it is released on both return and
 * exception.
 */
package app.chatpreview

import app.media.util.StringResources
import androidx.collection.a_2
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.messages.DraftEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.chat.util.ChatUtils
import androidx.sqlite.SQLiteConnection

/**
 * Holds a query and its arguments so it can be run later as a function of a connection. bindOffset
 * shifts every parameter index after the chat id list. When bindOffset equals chatIds.size, the
 * ids fill indexes 2 through chatIds.size + 1 and the fixed parameters start right after them. A
 * smaller value lets later binds overwrite ids.
 */
class ChatListQuery2(
    val sql: String,
    val includeFlag: Boolean,
    val chatIds: List<String>,
    val bindOffset: Int,
    val favoriteFlag: Boolean,
    val roomId: String?,
    val archivedFlag: Boolean,
    val title: String?,
    val subtitle: String?,
    val preview: String?,
    val pinnedFlag: Boolean,
    val mutedFlag: Boolean,
    val readFlag: Boolean,
    val inviteFlag: Boolean,
    val draftFlag: Boolean,
    val encryptedFlag: Boolean,
    val readOnlyFlag: Boolean,
    val mergedFlag: Boolean,
    val unreadFlag: Boolean,
    val mentionedFlag: Boolean,
    val senderName: String,
    val senderUrl: String,
    val limit: Int,
    val converter: ChatPreviewDaoImpl
) : Function1<Any, Any> {
    /**
     * Expects a SQLiteConnection, so any other argument fails at the cast. Returns an
     * ArrayList<ChatPreviewWithDraft> typed as Any, with one element per row stepped in the second
     * pass. The list is empty when the query yields no rows.
     */
    override fun invoke(connection: Any): Any {
        val _connection = connection as SQLiteConnection
        // The statement prepared here is the only resource this method opens, and every exit path,
        // normal or by exception, reaches close in the finally block.
        val _stmt = _connection.prepare(sql)
        try {
            // includeFlag goes to index 1 and again to 21 + bindOffset, so the SQL receives the
            // same value in both places.
            _stmt.bindLong(1, if (includeFlag) 1L else 0L)
            
            // Ids take consecutive indexes starting at 2. For example, with three ids and
            // bindOffset 3 they fill 2, 3 and 4, and favoriteFlag then lands on 5.
            var _argIndex = 2
            chatIds.forEach { _item ->
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            
            // favoriteFlag takes the first index after the ids. Every fixed index from here on is
            // a constant plus bindOffset, so the layout stays the same for any list length.
            _stmt.bindLong(2 + bindOffset, if (favoriteFlag) 1L else 0L)
            
            // _argIndex is set to the same index the null branch uses, so both branches fill the
            // same slot. The same pattern repeats for every nullable text value below.
            _argIndex = 3 + bindOffset
            if (roomId == null) {
                _stmt.bindNull(3 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, roomId)
            }
            
            // roomId is bound a second time at 5 + bindOffset, while 4 + bindOffset is filled by
            // archivedFlag just after. Binding order does not matter, because each call sets one
            // index on its own.
            _argIndex = 5 + bindOffset
            if (roomId == null) {
                _stmt.bindNull(5 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, roomId)
            }
            
            _stmt.bindLong(4 + bindOffset, if (archivedFlag) 1L else 0L)
            
            // title fills two slots, 6 and 7 past the offset. subtitle fills three (8 to 10) and
            // preview fills two (11 and 12). Each is bound as NULL when its value is null.
            _argIndex = 6 + bindOffset
            if (title == null) {
                _stmt.bindNull(6 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, title)
            }
            
            _argIndex = 7 + bindOffset
            if (title == null) {
                _stmt.bindNull(7 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, title)
            }
            
            _argIndex = 8 + bindOffset
            if (subtitle == null) {
                _stmt.bindNull(8 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, subtitle)
            }
            
            _argIndex = 9 + bindOffset
            if (subtitle == null) {
                _stmt.bindNull(9 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, subtitle)
            }
            
            _argIndex = 10 + bindOffset
            if (subtitle == null) {
                _stmt.bindNull(10 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, subtitle)
            }
            
            _argIndex = 11 + bindOffset
            if (preview == null) {
                _stmt.bindNull(11 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, preview)
            }
            
            _argIndex = 12 + bindOffset
            if (preview == null) {
                _stmt.bindNull(12 + bindOffset)
            } else {
                _stmt.bindText(_argIndex, preview)
            }
            
            // From here on only flags, constants and the limit remain, one index each from 13 +
            // bindOffset to 30 + bindOffset. The 0 + prefix on the following lines does not change
            // the index.
            _stmt.bindLong(13 + bindOffset, if (pinnedFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (14 + bindOffset), if (mutedFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (15 + bindOffset), if (readFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (16 + bindOffset), if (inviteFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (17 + bindOffset), if (draftFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (18 + bindOffset), if (encryptedFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (19 + bindOffset), if (readOnlyFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (20 + bindOffset), if (mergedFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (21 + bindOffset), if (includeFlag) 1L else 0L)
            
            // Index 22 + bindOffset is always bound to 0, as are 26 and 27 past the offset,
            // whatever values the constructor received.
            _stmt.bindLong(0 + (22 + bindOffset), 0L)
            
            // unreadFlag fills both 23 and 25 past the offset, with mentionedFlag between them at
            // 24.
            _stmt.bindLong(0 + (23 + bindOffset), if (unreadFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (24 + bindOffset), if (mentionedFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (25 + bindOffset), if (unreadFlag) 1L else 0L)
            
            _stmt.bindLong(0 + (26 + bindOffset), 0L)
            
            _stmt.bindLong(0 + (27 + bindOffset), 0L)
            
            // senderName and senderUrl are non-null constructor values and are bound as text with
            // no null branch, unlike roomId, title, subtitle and preview.
            _stmt.bindText(0 + (28 + bindOffset), senderName)
            
            _stmt.bindText(0 + (29 + bindOffset), senderUrl)
            
            // limit has the highest index, 30 + bindOffset, so the statement needs at least that
            // many placeholders for this bind to succeed. For example, with five ids and
            // bindOffset 5 that is 35.
            _stmt.bindLong(0 + (30 + bindOffset), limit.toLong())
            
            // Every column index is looked up by name once, before any step, and reused in both
            // passes. All of them are resolved up front even though the first pass reads only
            // chatId.
            val _columnIndexOfChatId = db_2.G(_stmt, "chatId")
            val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
            val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
            val _columnIndexOfLoginId = db_2.G(_stmt, "loginId")
            val _columnIndexOfLastEventId = db_2.G(_stmt, "lastEventId")
            val _columnIndexOfPreviewEventOrder = db_2.G(_stmt, "previewEventOrder")
            val _columnIndexOfSenderEntityId = db_2.G(_stmt, "senderEntityId")
            val _columnIndexOfTitle = db_2.G(_stmt, "title")
            val _columnIndexOfSubTitle = db_2.G(_stmt, "subTitle")
            val _columnIndexOfMessagePreview = db_2.G(_stmt, "messagePreview")
            val _columnIndexOfImagePreviewMetadata = db_2.G(_stmt, "imagePreviewMetadata")
            val _columnIndexOfSenderName = db_2.G(_stmt, "senderName")
            val _columnIndexOfSenderUrl = db_2.G(_stmt, "senderUrl")
            val _columnIndexOfIsSenderMe = db_2.G(_stmt, "senderIsMe")
            val _columnIndexOfTimestamp = db_2.G(_stmt, "timestamp")
            val _columnIndexOfAvatarUrl = db_2.G(_stmt, "avatarUrl")
            val _columnIndexOfAvatarTintColor = db_2.G(_stmt, "avatarTintColor")
            // Although the variable is named for audio, this index reads the
            // previewIsTranscription column, and its value fills the entity's
            // previewIsTranscription field.
            val _columnIndexOfIsPreviewAudio = db_2.G(_stmt, "previewIsTranscription")
            val _columnIndexOfProtocol = db_2.G(_stmt, "protocol")
            val _columnIndexOfIsFavorite = db_2.G(_stmt, "isFavorite")
            // This index reads the isRead column, which fills the entity's isRead field.
            val _columnIndexOfIsMarkedAsRead = db_2.G(_stmt, "isRead")
            val _columnIndexOfIsMarkedUnread = db_2.G(_stmt, "isMarkedUnread")
            val _columnIndexOfUnreadCount = db_2.G(_stmt, "unreadCount")
            // Despite the variable name, this index belongs to the isMentioned column, and its
            // value ends up in the entity's isMentioned field.
            val _columnIndexOfIsMarkedAsUnread = db_2.G(_stmt, "isMentioned")
            val _columnIndexOfIsLowPriority = db_2.G(_stmt, "isLowPriority")
            // This index reads the isArchived column, which fills the entity's isArchived field.
            val _columnIndexOfIsMergedState = db_2.G(_stmt, "isArchived")
            val _columnIndexOfIsMuted = db_2.G(_stmt, "isMuted")
            val _columnIndexOfMuteReasons = db_2.G(_stmt, "muteReasons")
            val _columnIndexOfIsEffectivelyMuted = db_2.G(_stmt, "isEffectivelyMuted")
            val _columnIndexOfIsPinned = db_2.G(_stmt, "isPinned")
            val _columnIndexOfIsInvite = db_2.G(_stmt, "isInvite")
            val _columnIndexOfIsMessageRequest = db_2.G(_stmt, "isMessageRequest")
            val _columnIndexOfHideFromInbox = db_2.G(_stmt, "hideFromInbox")
            val _columnIndexOfMessageSendStatus = db_2.G(_stmt, "messageSendStatus")
            val _columnIndexOfIsOneToOne = db_2.G(_stmt, "oneToOne")
            val _columnIndexOfHasDraft = db_2.G(_stmt, "hasDraft")
            val _columnIndexOfHasPendingScheduledSend = db_2.G(_stmt, "hasPendingScheduledSend")
            val _columnIndexOfReaction = db_2.G(_stmt, "reaction")
            val _columnIndexOfIsEncrypted = db_2.G(_stmt, "isEncrypted")
            val _columnIndexOfBridgeName = db_2.G(_stmt, "bridgeName")
            val _columnIndexOfIsComputedTitle = db_2.G(_stmt, "isComputedTitle")
            val _columnIndexOfHeroes = db_2.G(_stmt, "heroes")
            val _columnIndexOfMemberCount = db_2.G(_stmt, "memberCount")
            val _columnIndexOfBridgeRoomType = db_2.G(_stmt, "bridgeRoomType")
            val _columnIndexOfDoneUpdatedAt = db_2.G(_stmt, "doneUpdatedAt")
            val _columnIndexOfBecameReadTs = db_2.G(_stmt, "becameReadTs")
            val _columnIndexOfIsReadOnly = db_2.G(_stmt, "isReadOnly")
            val _columnIndexOfJoinRule = db_2.G(_stmt, "joinRule")
            val _columnIndexOfBridgebot = db_2.G(_stmt, "bridgebot")
            val _columnIndexOfBridgeStateSender = db_2.G(_stmt, "bridgeStateSender")
            val _columnIndexOfLastReminder = db_2.G(_stmt, "lastReminder")
            val _columnIndexOfCurrentReminder = db_2.G(_stmt, "currentReminder")
            val _columnIndexOfIsMergedChatActive = db_2.G(_stmt, "isMergedChat")
            val _columnIndexOfNetworkId = db_2.G(_stmt, "network_id")
            val _columnIndexOfNetworkDisplayName = db_2.G(_stmt, "network_displayName")
            val _columnIndexOfNetworkAvatarUrl = db_2.G(_stmt, "network_avatarUrl")
            val _columnIndexOfNetworkExternalUrl = db_2.G(_stmt, "network_externalUrl")
            // Columns with the network_ prefix hold the embedded network fields, and the
            // unread_starting_point_ pair holds the cached starting point. Both groups are rebuilt
            // as nested objects for each row.
            val _columnIndexOfNetworkOmigrated = db_2.G(_stmt, "network__migrated")
            val _columnIndexOfUnreadStartingPointMessageId = db_2.G(_stmt, "unread_starting_point_messageId")
            val _columnIndexOfUnreadStartingPointMessageOffset = db_2.G(_stmt, "unread_starting_point_messageOffset")
            // First pass collects the chat ids so the drafts can be filled in before the rows are read.
            val _map = run {
                // Keys are chat ids read as text, and each value starts as null. A chat id that
                // appears in more than one row keeps a single entry, since a later put replaces
                // the earlier one.
                val _result = a_2<String, DraftEntity?>()
                // This loop reads nothing but chatId and steps until the statement reports no more
                // rows. When there are no rows, the map stays empty and is still passed on.
                while (_stmt.step()) {
                    val _key = _stmt.getText(_columnIndexOfChatId)
                    val _value = null
                    _result.put(_key, _value)
                }
                _result
            }
            // Rewinds the statement so the loop below starts again at the first row. The bound
            // parameters stay in place, so the second pass re-runs the same query.
            _stmt.reset()
            // fillDrafts is called only after the first pass has finished. The second loop reads
            // drafts from this same map instance, so whatever fillDrafts stores under a key is
            // what each matching row sees.
            converter.fillDrafts(_connection, _map)
            val _result = ArrayList<ChatPreviewWithDraft>()
            // This second pass walks the same rows and produces one entity and one result element
            // per step.
            while (_stmt.step()) {
                val _tmpEntity: ChatPreviewEntity
                val _tmpChatId: Int
                // The chatId column is read here as an integer and narrowed with toInt for the
                // entity. Further down, the same column is read as text to form the draft key.
                _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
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
                val _tmpTitle: String
                // title is read without a null check, as are avatarUrl, protocol and lastReminder
                // below, because the entity types these fields as non-null.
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
                val _tmpIsSenderMe: Boolean
                val _tmp: Int
                // Flags are stored as integers and become true for any nonzero value. For example,
                // 1 and 2 both give true, and only 0 gives false.
                _tmp = _stmt.getLong(_columnIndexOfIsSenderMe).toInt()
                _tmpIsSenderMe = _tmp != 0
                val _tmpTimestamp: Long?
                if (_stmt.isNull(_columnIndexOfTimestamp)) {
                    _tmpTimestamp = null
                } else {
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                }
                val _tmpAvatarUrl: String
                _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                val _tmpAvatarTintColor: Int
                // avatarTintColor is read as a Long and narrowed with toInt, which keeps the low
                // 32 bits. unreadCount and the chat id are narrowed the same way.
                _tmpAvatarTintColor = _stmt.getLong(_columnIndexOfAvatarTintColor).toInt()
                val _tmpIsPreviewAudio: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsPreviewAudio).toInt()
                _tmpIsPreviewAudio = _tmp_1 != 0
                val _tmpProtocol: String
                _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                val _tmpIsFavorite: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpIsFavorite = _tmp_2 != 0
                val _tmpIsMarkedAsRead: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsMarkedAsRead).toInt()
                _tmpIsMarkedAsRead = _tmp_3 != 0
                val _tmpIsMarkedUnread: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsMarkedUnread).toInt()
                _tmpIsMarkedUnread = _tmp_4 != 0
                val _tmpUnreadCount: Int
                _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                val _tmpIsMarkedAsUnread: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsMarkedAsUnread).toInt()
                _tmpIsMarkedAsUnread = _tmp_5 != 0
                val _tmpIsLowPriority: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsLowPriority).toInt()
                _tmpIsLowPriority = _tmp_6 != 0
                val _tmpIsMergedState: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsMergedState).toInt()
                _tmpIsMergedState = _tmp_7 != 0
                val _tmpIsMuted: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                _tmpIsMuted = _tmp_8 != 0
                val _tmpMuteReasons: List<String>
                val _tmp_9: String?
                if (_stmt.isNull(_columnIndexOfMuteReasons)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.getText(_columnIndexOfMuteReasons)
                }
                // The column text, which is null when the column is NULL, is passed straight to
                // ChatUtils.decodeJsonList. Its result becomes the non-null muteReasons list.
                _tmpMuteReasons = ChatUtils.decodeJsonList(_tmp_9)
                val _tmpIsEffectivelyMuted: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfIsEffectivelyMuted).toInt()
                _tmpIsEffectivelyMuted = _tmp_10 != 0
                val _tmpIsPinned: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
                _tmpIsPinned = _tmp_11 != 0
                val _tmpIsInvite: Boolean
                val _tmp_12: Int
                _tmp_12 = _stmt.getLong(_columnIndexOfIsInvite).toInt()
                _tmpIsInvite = _tmp_12 != 0
                val _tmpIsMessageRequest: Boolean
                val _tmp_13: Int
                _tmp_13 = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt()
                _tmpIsMessageRequest = _tmp_13 != 0
                val _tmpHideFromInbox: Boolean
                val _tmp_14: Int
                _tmp_14 = _stmt.getLong(_columnIndexOfHideFromInbox).toInt()
                _tmpHideFromInbox = _tmp_14 != 0
                val _tmpMessageSendStatus: Int?
                if (_stmt.isNull(_columnIndexOfMessageSendStatus)) {
                    _tmpMessageSendStatus = null
                } else {
                    // messageSendStatus keeps NULL as null and otherwise narrows the stored Long
                    // to Int.
                    _tmpMessageSendStatus = _stmt.getLong(_columnIndexOfMessageSendStatus).toInt()
                }
                val _tmpIsOneToOne: Boolean
                val _tmp_15: Int
                _tmp_15 = _stmt.getLong(_columnIndexOfIsOneToOne).toInt()
                _tmpIsOneToOne = _tmp_15 != 0
                val _tmpHasDraft: Boolean
                val _tmp_16: Int
                _tmp_16 = _stmt.getLong(_columnIndexOfHasDraft).toInt()
                _tmpHasDraft = _tmp_16 != 0
                val _tmpHasPendingScheduledSend: Boolean
                val _tmp_17: Int
                _tmp_17 = _stmt.getLong(_columnIndexOfHasPendingScheduledSend).toInt()
                _tmpHasPendingScheduledSend = _tmp_17 != 0
                val _tmpReaction: String?
                if (_stmt.isNull(_columnIndexOfReaction)) {
                    _tmpReaction = null
                } else {
                    _tmpReaction = _stmt.getText(_columnIndexOfReaction)
                }
                val _tmpIsEncrypted: Boolean
                val _tmp_18: Int
                _tmp_18 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                _tmpIsEncrypted = _tmp_18 != 0
                val _tmpBridgeName: String?
                if (_stmt.isNull(_columnIndexOfBridgeName)) {
                    _tmpBridgeName = null
                } else {
                    _tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
                }
                val _tmpIsComputedTitle: Boolean?
                val _tmp_19: Int?
                if (_stmt.isNull(_columnIndexOfIsComputedTitle)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                }
                // isComputedTitle has three states: NULL stays null, 0 gives false and any other
                // value gives true. isReadOnly below works the same way.
                _tmpIsComputedTitle = _tmp_19?.let { it != 0 }
                val _tmpHeroes: List<String>?
                val _tmp_20: String?
                if (_stmt.isNull(_columnIndexOfHeroes)) {
                    _tmp_20 = null
                } else {
                    _tmp_20 = _stmt.getText(_columnIndexOfHeroes)
                }
                // heroes is decoded with StringResources.toStringList only when the column has
                // text. A NULL column leaves the list null rather than empty.
                _tmpHeroes = _tmp_20?.let {
                    StringResources.toStringList(it)
                }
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
                val _tmpIsReadOnly: Boolean?
                val _tmp_21: Int?
                if (_stmt.isNull(_columnIndexOfIsReadOnly)) {
                    _tmp_21 = null
                } else {
                    _tmp_21 = _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
                }
                _tmpIsReadOnly = _tmp_21?.let { it != 0 }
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
                val _tmpLastReminder: Long
                // lastReminder is typed non-null and read directly, while currentReminder next to
                // it may be null.
                _tmpLastReminder = _stmt.getLong(_columnIndexOfLastReminder)
                val _tmpCurrentReminder: Long?
                if (_stmt.isNull(_columnIndexOfCurrentReminder)) {
                    _tmpCurrentReminder = null
                } else {
                    _tmpCurrentReminder = _stmt.getLong(_columnIndexOfCurrentReminder)
                }
                val _tmpIsMergedChatActive: Boolean
                val _tmp_22: Int
                _tmp_22 = _stmt.getLong(_columnIndexOfIsMergedChatActive).toInt()
                _tmpIsMergedChatActive = _tmp_22 != 0
                val _tmpNetwork: NetworkInfo2?
                if (_stmt.isNull(_columnIndexOfNetworkId) && _stmt.isNull(_columnIndexOfNetworkDisplayName) && _stmt.isNull(_columnIndexOfNetworkAvatarUrl) && _stmt.isNull(_columnIndexOfNetworkExternalUrl) && _stmt.isNull(_columnIndexOfNetworkOmigrated)) {
                    _tmpNetwork = null
                } else {
                    val _tmpId: String
                    // id and _migrated are read without a null check, while the display name,
                    // avatar URL and external URL keep their nulls.
                    _tmpId = _stmt.getText(_columnIndexOfNetworkId)
                    val _tmpDisplayName: String?
                    if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = _stmt.getText(_columnIndexOfNetworkDisplayName)
                    }
                    val _tmpAvatarUrl_1: String?
                    if (_stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
                        _tmpAvatarUrl_1 = null
                    } else {
                        _tmpAvatarUrl_1 = _stmt.getText(_columnIndexOfNetworkAvatarUrl)
                    }
                    val _tmpExternalUrl: String?
                    if (_stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
                        _tmpExternalUrl = null
                    } else {
                        _tmpExternalUrl = _stmt.getText(_columnIndexOfNetworkExternalUrl)
                    }
                    val _tmpMigrated: Int
                    _tmpMigrated = _stmt.getLong(_columnIndexOfNetworkOmigrated).toInt()
                    _tmpNetwork = NetworkInfo2(
                        id = _tmpId,
                        displayName = _tmpDisplayName,
                        avatarUrl = _tmpAvatarUrl_1,
                        externalUrl = _tmpExternalUrl,
                        _migrated = _tmpMigrated
                    )
                }
                val _tmpNetwork_1: CachedStartingPoint?
                if (_stmt.isNull(_columnIndexOfUnreadStartingPointMessageId) && _stmt.isNull(_columnIndexOfUnreadStartingPointMessageOffset)) {
                    _tmpNetwork_1 = null
                } else {
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfUnreadStartingPointMessageId)
                    val _tmpMessageOffset: Int
                    _tmpMessageOffset = _stmt.getLong(_columnIndexOfUnreadStartingPointMessageOffset).toInt()
                    _tmpNetwork_1 = CachedStartingPoint(
                        messageId = _tmpMessageId,
                        messageOffset = _tmpMessageOffset
                    )
                }
                // Each value is passed by name, so the order of the entity's parameters does not
                // have to match the order in which columns were read.
                _tmpEntity = ChatPreviewEntity(
                    chatId = _tmpChatId,
                    roomId = _tmpRoomId,
                    accountId = _tmpAccountId,
                    loginId = _tmpLoginId,
                    lastEventId = _tmpLastEventId,
                    previewEventOrder = _tmpPreviewEventOrder,
                    senderEntityId = _tmpSenderEntityId,
                    title = _tmpTitle,
                    subTitle = _tmpSubTitle,
                    messagePreview = _tmpMessagePreview,
                    imagePreviewMetadata = _tmpImagePreviewMetadata,
                    senderName = _tmpSenderName,
                    senderUrl = _tmpSenderUrl,
                    senderIsMe = _tmpIsSenderMe,
                    timestamp = _tmpTimestamp,
                    avatarUrl = _tmpAvatarUrl,
                    avatarTintColor = _tmpAvatarTintColor,
                    previewIsTranscription = _tmpIsPreviewAudio,
                    protocol = _tmpProtocol,
                    isFavorite = _tmpIsFavorite,
                    isRead = _tmpIsMarkedAsRead,
                    isMarkedUnread = _tmpIsMarkedUnread,
                    unreadCount = _tmpUnreadCount,
                    isMentioned = _tmpIsMarkedAsUnread,
                    isLowPriority = _tmpIsLowPriority,
                    isArchived = _tmpIsMergedState,
                    isMuted = _tmpIsMuted,
                    muteReasons = _tmpMuteReasons,
                    isEffectivelyMuted = _tmpIsEffectivelyMuted,
                    isPinned = _tmpIsPinned,
                    isInvite = _tmpIsInvite,
                    isMessageRequest = _tmpIsMessageRequest,
                    hideFromInbox = _tmpHideFromInbox,
                    messageSendStatus = _tmpMessageSendStatus,
                    oneToOne = _tmpIsOneToOne,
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
                    unreadStartingPoint = _tmpNetwork_1,
                    lastReminder = _tmpLastReminder,
                    currentReminder = _tmpCurrentReminder,
                    isMergedChat = _tmpIsMergedChatActive
                )
                val _tmpDraft: DraftEntity?
                _tmpDraft = _map.get(_stmt.getText(_columnIndexOfChatId))
                _result.add(ChatPreviewWithDraft(entity = _tmpEntity, draft = _tmpDraft))
            }
            // Rows appear in the list in the order the second pass steps them, each paired with
            // its draft.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
