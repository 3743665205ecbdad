/*
 * Runs one chat-list query over a SQLite connection and turns every row it yields into a
 * ChatPreviewWithDraft. ChatListLoader2 holds the SQL text and every filter value, and it is
 * invoked with a connection as a Function1. The invocation gets a statement from connection.G2,
 * hands each filter value to it with an index, and then loops twice on _stmt.D2(), calling reset()
 * between the two loops. The first loop gathers chat ids as map keys for
 * relationLoader.fillDrafts. The second loop builds a ChatPreviewEntity per row and pairs it with
 * that map's entry. The statement is closed in a finally block whether the method returns or
 * throws.
 */
package app.chatpreview

import app.media.util.StringResources
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.messages.DraftEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.chat.util.ChatUtils
import androidx.sqlite.SQLiteStatement

/**
 * Carries the whole query setup as constructor values, so one instance can be invoked on a
 * connection to produce one list. The values are read only inside invoke. roomIdCount must equal
 * roomIds.size, because every index after the room ids is worked out from roomIdCount and not from
 * the number of ids that were supplied.
 */
class ChatListLoader2 constructor(
    public final val sql: String,
    public final val archivedOnly: Boolean,
    public final val roomIds: List<String>,
    public final val roomIdCount: Int,
    public final val pinnedOnly: Boolean,
    public final val accountId: String?,
    public final val unreadOnly: Boolean,
    public final val loginId: String?,
    public final val networkId: String?,
    public final val bridgeName: String?,
    public final val favoritesOnly: Boolean,
    public final val inboxOnly: Boolean,
    public final val mentionedOnly: Boolean,
    public final val lowPriorityOnly: Boolean,
    public final val hideArchived: Boolean,
    public final val hideMuted: Boolean,
    public final val requestsOnly: Boolean,
    public final val sortAscending: Boolean,
    public final val sinceTimestamp: Boolean,
    public final val includeHidden: Boolean,
    public final val limit: Int,
    public final val relationLoader: RelationLoader2,
) : Function1<androidx.sqlite.SQLiteConnection, List<ChatPreviewWithDraft>> {
    /**
     * Builds the result in three phases, and their order matters. First the arguments are
     * supplied. Then the chat ids are gathered and relationLoader is called. Then the rows are
     * read a second time to build the entities. The second phase has to come before the third,
     * because the third reads the map that fillDrafts was handed.
     */
    public override fun invoke(connection: androidx.sqlite.SQLiteConnection): List<ChatPreviewWithDraft> {
        // Each Boolean filter becomes 1 when true and 0 when false, and is later widened with
        // toLong(). An unreadOnly of true reaches the statement as 1L.
        val archivedOnlyInt = if (archivedOnly) 1 else 0
        val pinnedOnlyInt = if (pinnedOnly) 1 else 0
        val unreadOnlyInt = if (unreadOnly) 1 else 0
        val favoritesOnlyInt = if (favoritesOnly) 1 else 0
        val inboxOnlyInt = if (inboxOnly) 1 else 0
        val mentionedOnlyInt = if (mentionedOnly) 1 else 0
        val lowPriorityOnlyInt = if (lowPriorityOnly) 1 else 0
        val hideArchivedInt = if (hideArchived) 1 else 0
        val hideMutedInt = if (hideMuted) 1 else 0
        val requestsOnlyInt = if (requestsOnly) 1 else 0
        val sortAscendingInt = if (sortAscending) 1 else 0
        val sinceTimestampInt = if (sinceTimestamp) 1 else 0
        val includeHiddenInt = if (includeHidden) 1 else 0
        // Widened once here, so the Int limit goes to the statement as a Long in the last
        // position, roomIdCount + 28.
        val limitInt = limit.toLong()
        // The statement is obtained before the try block. If obtaining it fails, there is nothing
        // to close, and the finally block never runs.
        val _stmt: SQLiteStatement = connection.G2(this@ChatListLoader2.sql)
        try {
            // Indexes start at 1. Position 1 is taken by the archived flag, before any room id.
            var _argIndex: Int = 1
            _stmt.I(_argIndex, archivedOnlyInt.toLong())
            // The room ids occupy positions 2 through roomIdCount + 1, one id per position, in
            // list order. With roomIds ["a","b","c"], the ids go to 2, 3 and 4.
            _argIndex = 2
            // An empty roomIds list passes nothing here, and _argIndex stays at 2. The jump on the
            // next assignment still places the pinned flag correctly when roomIdCount is 0.
            for (_item: String in roomIds) {
                _stmt.e0(_argIndex, _item)
                _argIndex++
            }
            // The index is recomputed from roomIdCount rather than taken from the running
            // _argIndex. Continuing the three-id example, the pinned flag goes to 3 + 2 = 5. If
            // roomIdCount differed from roomIds.size, the later values would no longer sit right
            // after the ids.
            _argIndex = roomIdCount + 2
            _stmt.I(_argIndex, pinnedOnlyInt.toLong())
            // accountId is supplied at two positions, roomIdCount + 3 and roomIdCount + 5. A null
            // accountId takes the K branch at both, and a non-null one goes through e0 at both.
            _argIndex = roomIdCount + 3
            if (accountId == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, accountId)
            }
            // The unread flag sits between the two accountId positions, so reordering these blocks
            // would shift which value lands at each index.
            _argIndex = roomIdCount + 4
            _stmt.I(_argIndex, unreadOnlyInt.toLong())
            _argIndex = roomIdCount + 5
            // This repeats the same accountId at roomIdCount + 5. Both copies always agree,
            // because they come from the one constructor value.
            if (accountId == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, accountId)
            }
            // loginId fills two consecutive positions, roomIdCount + 6 and + 7. A null loginId
            // takes the K branch in both.
            _argIndex = roomIdCount + 6
            if (loginId == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, loginId)
            }
            _argIndex = roomIdCount + 7
            if (loginId == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, loginId)
            }
            // networkId is the only value supplied three times, at roomIdCount + 8, + 9 and + 10.
            // Null and non-null are handled the same way as for accountId.
            _argIndex = roomIdCount + 8
            if (networkId == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, networkId)
            }
            _argIndex = roomIdCount + 9
            if (networkId == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, networkId)
            }
            _argIndex = roomIdCount + 10
            if (networkId == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, networkId)
            }
            // bridgeName fills roomIdCount + 11 and + 12. It is the last of the nullable String
            // values; everything after it is a number.
            _argIndex = roomIdCount + 11
            if (bridgeName == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, bridgeName)
            }
            _argIndex = roomIdCount + 12
            if (bridgeName == null) {
                _stmt.K(_argIndex)
            } else {
                _stmt.e0(_argIndex, bridgeName)
            }
            // Eight Boolean flags follow in fixed order, from roomIdCount + 13 to + 20: favorites,
            // inbox, mentioned, low priority, hide archived, hide muted, requests and sort
            // ascending.
            _argIndex = roomIdCount + 13
            _stmt.I(_argIndex, favoritesOnlyInt.toLong())
            _argIndex = roomIdCount + 14
            _stmt.I(_argIndex, inboxOnlyInt.toLong())
            _argIndex = roomIdCount + 15
            _stmt.I(_argIndex, mentionedOnlyInt.toLong())
            _argIndex = roomIdCount + 16
            _stmt.I(_argIndex, lowPriorityOnlyInt.toLong())
            _argIndex = roomIdCount + 17
            _stmt.I(_argIndex, hideArchivedInt.toLong())
            _argIndex = roomIdCount + 18
            _stmt.I(_argIndex, hideMutedInt.toLong())
            _argIndex = roomIdCount + 19
            _stmt.I(_argIndex, requestsOnlyInt.toLong())
            _argIndex = roomIdCount + 20
            _stmt.I(_argIndex, sortAscendingInt.toLong())
            // archivedOnly is supplied a second time here, at roomIdCount + 21, with the same 1 or
            // 0 as at position 1.
            _argIndex = roomIdCount + 21
            _stmt.I(_argIndex, archivedOnlyInt.toLong())
            // A fixed 0L goes to roomIdCount + 22 whatever the constructor values are. The same
            // holds at + 26 and + 27.
            _argIndex = roomIdCount + 22
            _stmt.I(_argIndex, 0.toLong())
            // sinceTimestamp is a Boolean, so it too arrives as 1 or 0. It is used at two
            // positions, roomIdCount + 23 and + 25, with includeHidden between them at + 24.
            _argIndex = roomIdCount + 23
            _stmt.I(_argIndex, sinceTimestampInt.toLong())
            _argIndex = roomIdCount + 24
            _stmt.I(_argIndex, includeHiddenInt.toLong())
            _argIndex = roomIdCount + 25
            _stmt.I(_argIndex, sinceTimestampInt.toLong())
            _argIndex = roomIdCount + 26
            _stmt.I(_argIndex, 0.toLong())
            _argIndex = roomIdCount + 27
            _stmt.I(_argIndex, 0.toLong())
            // The last position is roomIdCount + 28, so the statement receives roomIdCount + 28
            // values in all. That is 28 with no room ids, or 31 with three.
            _argIndex = roomIdCount + 28
            _stmt.I(_argIndex, limitInt)
            // Each column name string is passed to db_2.G once, before either loop, and the Int it
            // returns is reused for every row in the second pass. The chatId result is also used
            // in the first pass.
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
            val _columnIndexOfImagePreviewMetadata: Int =
                db_2.G(_stmt, "imagePreviewMetadata")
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
            // The network columns carry a network_ prefix, and the last one has a double
            // underscore. Together these five feed the one nested NetworkInfo2 value built further
            // down.
            val _columnIndexOfNetworkId: Int = db_2.G(_stmt, "network_id")
            val _columnIndexOfNetworkDisplayName: Int = db_2.G(_stmt, "network_displayName")
            val _columnIndexOfNetworkAvatarUrl: Int = db_2.G(_stmt, "network_avatarUrl")
            val _columnIndexOfNetworkExternalUrl: Int = db_2.G(_stmt, "network_externalUrl")
            val _columnIndexOfNetworkMigrated: Int = db_2.G(_stmt, "network__migrated")
            // These two unread_starting_point_ columns feed the nested CachedStartingPoint, in the
            // same way the network_ columns feed NetworkInfo2.
            val _columnIndexOfMessageId: Int =
                db_2.G(_stmt, "unread_starting_point_messageId")
            val _columnIndexOfMessageOffset: Int =
                db_2.G(_stmt, "unread_starting_point_messageOffset")
            // First pass collects the chat ids so the drafts can be loaded together.
            val _collectionDraft: androidx.collection.a_2<String, DraftEntity?> =
                androidx.collection.a_2<String, DraftEntity?>()
            // The first loop keeps no row data except the chat id key. Every key starts with a
            // null value.
            while (_stmt.D2()) {
                // The key is made by Z1 on the chatId column. The lookup in the second loop uses
                // Z1 on the same column, so the two keys match. A chat id that appears on two rows
                // maps to a single key.
                _collectionDraft.put(_stmt.Z1(_columnIndexOfChatId), null)
            }
            // reset() from androidx.sqlite lets the same statement run again from its first row.
            // The supplied arguments are kept, because only clearBindings would drop them, so the
            // second loop sees the same query.
            _stmt.reset()
            // Receives the connection and the map of chat ids before any entity is built. The
            // second loop reads back whatever value each key holds after this call.
            relationLoader.fillDrafts(connection, _collectionDraft)
            // Rows are appended in the order the second loop reaches them, so the list order is
            // the query's row order.
            val _result: MutableList<ChatPreviewWithDraft> =
                ArrayList<ChatPreviewWithDraft>()
            while (_stmt.D2()) {
                val _item_1: ChatPreviewEntity
                val _tmpChatId: Int
                // chatId is read as a Long and narrowed with toInt(). A value outside the Int
                // range keeps only its low 32 bits, following Kotlin's conversion rules.
                _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                val _tmpRoomId: String?
                if (_stmt.isNull(_columnIndexOfRoomId)) {
                    _tmpRoomId = null
                } else {
                    _tmpRoomId = _stmt.Z1(_columnIndexOfRoomId)
                }
                val _tmpAccountId: String?
                if (_stmt.isNull(_columnIndexOfAccountId)) {
                    _tmpAccountId = null
                } else {
                    _tmpAccountId = _stmt.Z1(_columnIndexOfAccountId)
                }
                val _tmpLoginId: String?
                if (_stmt.isNull(_columnIndexOfLoginId)) {
                    _tmpLoginId = null
                } else {
                    _tmpLoginId = _stmt.Z1(_columnIndexOfLoginId)
                }
                val _tmpLastEventId: String?
                if (_stmt.isNull(_columnIndexOfLastEventId)) {
                    _tmpLastEventId = null
                } else {
                    _tmpLastEventId = _stmt.Z1(_columnIndexOfLastEventId)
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
                    _tmpSenderEntityId = _stmt.Z1(_columnIndexOfSenderEntityId)
                }
                // title, avatarUrl and protocol are read with no isNull check, because their
                // fields are non-null Strings.
                val _tmpTitle: String
                _tmpTitle = _stmt.Z1(_columnIndexOfTitle)
                val _tmpSubTitle: String?
                if (_stmt.isNull(_columnIndexOfSubTitle)) {
                    _tmpSubTitle = null
                } else {
                    _tmpSubTitle = _stmt.Z1(_columnIndexOfSubTitle)
                }
                val _tmpMessagePreview: String?
                if (_stmt.isNull(_columnIndexOfMessagePreview)) {
                    _tmpMessagePreview = null
                } else {
                    _tmpMessagePreview = _stmt.Z1(_columnIndexOfMessagePreview)
                }
                val _tmpImagePreviewMetadata: String?
                if (_stmt.isNull(_columnIndexOfImagePreviewMetadata)) {
                    _tmpImagePreviewMetadata = null
                } else {
                    _tmpImagePreviewMetadata = _stmt.Z1(_columnIndexOfImagePreviewMetadata)
                }
                val _tmpSenderName: String?
                if (_stmt.isNull(_columnIndexOfSenderName)) {
                    _tmpSenderName = null
                } else {
                    _tmpSenderName = _stmt.Z1(_columnIndexOfSenderName)
                }
                val _tmpSenderUrl: String?
                if (_stmt.isNull(_columnIndexOfSenderUrl)) {
                    _tmpSenderUrl = null
                } else {
                    _tmpSenderUrl = _stmt.Z1(_columnIndexOfSenderUrl)
                }
                // Integer flag columns become Booleans by comparing with 0, so any non-zero value
                // counts as true. For example, 2 gives true and 0 gives false. The same rule is
                // used for every non-null flag below.
                val _tmpSenderIsMe: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSenderIsMe).toInt()
                _tmpSenderIsMe = _tmp != 0
                val _tmpTimestamp: Long?
                if (_stmt.isNull(_columnIndexOfTimestamp)) {
                    _tmpTimestamp = null
                } else {
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                }
                val _tmpAvatarUrl: String
                _tmpAvatarUrl = _stmt.Z1(_columnIndexOfAvatarUrl)
                val _tmpAvatarTintColor: Int
                // avatarTintColor and unreadCount are narrowed from Long to Int in the same way as
                // chatId.
                _tmpAvatarTintColor = _stmt.getLong(_columnIndexOfAvatarTintColor).toInt()
                val _tmpPreviewIsTranscription: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfPreviewIsTranscription).toInt()
                _tmpPreviewIsTranscription = _tmp_1 != 0
                val _tmpProtocol: String
                _tmpProtocol = _stmt.Z1(_columnIndexOfProtocol)
                val _tmpIsFavorite: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpIsFavorite = _tmp_2 != 0
                val _tmpIsRead: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                _tmpIsRead = _tmp_3 != 0
                val _tmpIsMarkedUnread: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsMarkedUnread).toInt()
                _tmpIsMarkedUnread = _tmp_4 != 0
                val _tmpUnreadCount: Int
                _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                val _tmpIsMentioned: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsMentioned).toInt()
                _tmpIsMentioned = _tmp_5 != 0
                val _tmpIsLowPriority: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsLowPriority).toInt()
                _tmpIsLowPriority = _tmp_6 != 0
                val _tmpIsArchived: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                _tmpIsArchived = _tmp_7 != 0
                val _tmpIsMuted: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                _tmpIsMuted = _tmp_8 != 0
                // muteReasons is stored as text. The nullable string is handed to
                // ChatUtils.decodeJsonList even when it is null, and the field receives a non-null
                // List<String> either way.
                val _tmpMuteReasons: List<String>
                val _tmp_9: String?
                if (_stmt.isNull(_columnIndexOfMuteReasons)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.Z1(_columnIndexOfMuteReasons)
                }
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
                // messageSendStatus stays null for a SQL NULL. Otherwise it is narrowed to Int, so
                // null and 0 remain distinct.
                val _tmpMessageSendStatus: Int?
                if (_stmt.isNull(_columnIndexOfMessageSendStatus)) {
                    _tmpMessageSendStatus = null
                } else {
                    _tmpMessageSendStatus = _stmt.getLong(_columnIndexOfMessageSendStatus).toInt()
                }
                val _tmpOneToOne: Boolean
                val _tmp_15: Int
                _tmp_15 = _stmt.getLong(_columnIndexOfOneToOne).toInt()
                _tmpOneToOne = _tmp_15 != 0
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
                    _tmpReaction = _stmt.Z1(_columnIndexOfReaction)
                }
                val _tmpIsEncrypted: Boolean
                val _tmp_18: Int
                _tmp_18 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                _tmpIsEncrypted = _tmp_18 != 0
                // network is null only when all five network_ columns are null. The nested ifs
                // settle on false as soon as any of them holds a value.
                val _tmpNetworkInfo: NetworkInfo2?
                val _tmp_19: Boolean
                // Example: if only network_displayName holds a value, the outer check passes and
                // the second check fails. That sets _tmp_19 to false, so a NetworkInfo2 is built
                // for that row.
                if (_stmt.isNull(_columnIndexOfNetworkId)) {
                    if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                        if (_stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
                            if (_stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
                                _tmp_19 = _stmt.isNull(_columnIndexOfNetworkMigrated)
                            } else {
                                _tmp_19 = false
                            }
                        } else {
                            _tmp_19 = false
                        }
                    } else {
                        _tmp_19 = false
                    }
                } else {
                    _tmp_19 = false
                }
                // When at least one network column holds a value, all five are read. Only id and
                // _migrated are read without an isNull check.
                if (_tmp_19) {
                    _tmpNetworkInfo = null
                } else {
                    val _tmpId: String
                    _tmpId = _stmt.Z1(_columnIndexOfNetworkId)
                    val _tmpDisplayName: String?
                    if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = _stmt.Z1(_columnIndexOfNetworkDisplayName)
                    }
                    val _tmpAvatarUrl_1: String?
                    if (_stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
                        _tmpAvatarUrl_1 = null
                    } else {
                        _tmpAvatarUrl_1 = _stmt.Z1(_columnIndexOfNetworkAvatarUrl)
                    }
                    val _tmpExternalUrl: String?
                    if (_stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
                        _tmpExternalUrl = null
                    } else {
                        _tmpExternalUrl = _stmt.Z1(_columnIndexOfNetworkExternalUrl)
                    }
                    // _migrated is narrowed to Int and passed on unchanged, as an Int rather than
                    // a Boolean.
                    val _tmpMigrated: Int
                    _tmpMigrated = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
                    _tmpNetworkInfo = NetworkInfo2(
                        id = _tmpId,
                        displayName = _tmpDisplayName,
                        avatarUrl = _tmpAvatarUrl_1,
                        externalUrl = _tmpExternalUrl,
                        _migrated = _tmpMigrated,
                    )
                }
                val _tmpBridgeName: String?
                if (_stmt.isNull(_columnIndexOfBridgeName)) {
                    _tmpBridgeName = null
                } else {
                    _tmpBridgeName = _stmt.Z1(_columnIndexOfBridgeName)
                }
                // isComputedTitle is a nullable Boolean, so it has three outcomes. NULL stays
                // null, 0 gives false, and any other value gives true. isReadOnly below follows
                // the same pattern.
                val _tmpIsComputedTitle: Boolean?
                val _tmp_20: Int?
                if (_stmt.isNull(_columnIndexOfIsComputedTitle)) {
                    _tmp_20 = null
                } else {
                    _tmp_20 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                }
                _tmpIsComputedTitle = _tmp_20?.let { _tmp_21 -> _tmp_21 != 0 }
                val _tmpHeroes: String?
                if (_stmt.isNull(_columnIndexOfHeroes)) {
                    _tmpHeroes = null
                } else {
                    _tmpHeroes = _stmt.Z1(_columnIndexOfHeroes)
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
                    _tmpBridgeRoomType = _stmt.Z1(_columnIndexOfBridgeRoomType)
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
                val _tmp_22: Int?
                if (_stmt.isNull(_columnIndexOfIsReadOnly)) {
                    _tmp_22 = null
                } else {
                    _tmp_22 = _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
                }
                _tmpIsReadOnly = _tmp_22?.let { _tmp_23 -> _tmp_23 != 0 }
                val _tmpJoinRule: String?
                if (_stmt.isNull(_columnIndexOfJoinRule)) {
                    _tmpJoinRule = null
                } else {
                    _tmpJoinRule = _stmt.Z1(_columnIndexOfJoinRule)
                }
                val _tmpBridgebot: String?
                if (_stmt.isNull(_columnIndexOfBridgebot)) {
                    _tmpBridgebot = null
                } else {
                    _tmpBridgebot = _stmt.Z1(_columnIndexOfBridgebot)
                }
                val _tmpBridgeStateSender: String?
                if (_stmt.isNull(_columnIndexOfBridgeStateSender)) {
                    _tmpBridgeStateSender = null
                } else {
                    _tmpBridgeStateSender = _stmt.Z1(_columnIndexOfBridgeStateSender)
                }
                // lastReminder is a non-null Long and is read directly. currentReminder, just
                // after it, may be null.
                val _tmpLastReminder: Long
                _tmpLastReminder = _stmt.getLong(_columnIndexOfLastReminder)
                val _tmpCurrentReminder: Long?
                if (_stmt.isNull(_columnIndexOfCurrentReminder)) {
                    _tmpCurrentReminder = null
                } else {
                    _tmpCurrentReminder = _stmt.getLong(_columnIndexOfCurrentReminder)
                }
                val _tmpIsMergedChat: Boolean
                val _tmp_24: Int
                _tmp_24 = _stmt.getLong(_columnIndexOfIsMergedChat).toInt()
                _tmpIsMergedChat = _tmp_24 != 0
                // The unread starting point is null only when both of its columns are null. If
                // either holds a value, both are read, and the offset is narrowed to Int.
                val _tmpUnreadStartingPoint: CachedStartingPoint?
                val _tmp_25: Boolean
                if (_stmt.isNull(_columnIndexOfMessageId)) {
                    _tmp_25 = _stmt.isNull(_columnIndexOfMessageOffset)
                } else {
                    _tmp_25 = false
                }
                if (_tmp_25) {
                    _tmpUnreadStartingPoint = null
                } else {
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.Z1(_columnIndexOfMessageId)
                    val _tmpMessageOffset: Int
                    _tmpMessageOffset = _stmt.getLong(_columnIndexOfMessageOffset).toInt()
                    _tmpUnreadStartingPoint = CachedStartingPoint(
                        messageId = _tmpMessageId,
                        messageOffset = _tmpMessageOffset,
                    )
                }
                // All values are gathered first and then passed in one constructor call. heroes is
                // the only field converted inline: StringResources.toStringList runs only for
                // non-null text, so a NULL column leaves heroes null.
                _item_1 = ChatPreviewEntity(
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
                    network = _tmpNetworkInfo,
                    bridgeName = _tmpBridgeName,
                    isComputedTitle = _tmpIsComputedTitle,
                    heroes = _tmpHeroes?.let { StringResources.toStringList(it) },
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
                // The draft is taken from the map filled before this loop, keyed by the same Z1
                // chat-id text. A key whose value is still null after fillDrafts produces a
                // ChatPreviewWithDraft with a null draft.
                val _tmpDraft: DraftEntity?
                val _collectionItem: DraftEntity? =
                    _collectionDraft.get(_stmt.Z1(_columnIndexOfChatId))
                _tmpDraft = _collectionItem
                val _item: ChatPreviewWithDraft = ChatPreviewWithDraft(_item_1, _tmpDraft)
                // Each row adds exactly one item, so a chat id that appears twice yields two items
                // that share the same draft entry.
                _result.add(_item)
            }
            // The list is returned from inside the try block, so the finally block still closes
            // the statement after the second loop ends.
            return _result
        } finally {
            // close() runs on both the normal return and any exception thrown while supplying
            // arguments, reading rows or calling fillDrafts, so the statement is closed on every
            // path out of invoke.
            _stmt.close()
        }
    }
}
