/*
 * Turns the rows of a raw Room query into a list of ChatPreviewEntity objects. invoke takes the
 * SQLiteConnection it is handed, and readChats prepares the query's SQL on it and applies the
 * query's binding function. It then looks up every column index by name once and steps through the
 * rows, converting each column to its Kotlin type to build one entity per row. Nested values come
 * from prefixed column groups and from text decoded by deserializeList. The statement is closed
 * when reading ends, whether it returns or throws, and the kind field only chooses a branch in
 * invoke.
 */
package app.chatpreview

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.matrix.rooms.Hero
import converters.deserializeList
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2

/**
 * Implements Function1 so an instance can be passed as the connection block of performSuspending,
 * as ChatPagingSource does, with kind set to 0 or 1 there.
 */
class ChatListLoader(val queryConfig: RoomRawQuery, unused: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Returns a new ArrayList with one entity per result row, in the order the query yields them,
     * so a query with no rows gives an empty list rather than null. The SQL and its arguments both
     * come from queryConfig, so each call on the same loader runs the same query again.
     */
    private fun readChats(connection: SQLiteConnection): ArrayList<ChatPreviewEntity> {
        // The statement is prepared on the connection passed to invoke, belongs to this call alone
        // and is closed in the finally below.
        val statement = connection.prepare(`queryConfig`.sql)
        // Arguments must be bound before the first step, because SQLite treats any placeholder
        // left unbound as NULL.
        `queryConfig`.getBindingFunction().invoke(statement)
        // Everything that reads from the statement sits inside try, so the finally closes it even
        // when a column lookup or a row conversion throws.
        try {
            // Each index is resolved by name once, before the loop, and reused for every row.
            // getColumnIndexOrThrow throws when the result set has no column of that name, so the
            // SQL must select every name below, spelled exactly, including the aliased network_
            // and unread_starting_point_ groups.
            val _columnIndexOfChatId: Int = getColumnIndexOrThrow(statement, "chatId")
            val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(statement, "roomId")
            val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(statement, "accountId")
            val _columnIndexOfLoginId: Int = getColumnIndexOrThrow(statement, "loginId")
            val _columnIndexOfLastEventId: Int = getColumnIndexOrThrow(statement, "lastEventId")
            val _columnIndexOfPreviewEventOrder: Int = getColumnIndexOrThrow(statement, "previewEventOrder")
            val _columnIndexOfSenderEntityId: Int = getColumnIndexOrThrow(statement, "senderEntityId")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
            val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(statement, "subTitle")
            val _columnIndexOfMessagePreview: Int = getColumnIndexOrThrow(statement, "messagePreview")
            val _columnIndexOfImagePreviewMetadata: Int = getColumnIndexOrThrow(statement, "imagePreviewMetadata")
            val _columnIndexOfSenderName: Int = getColumnIndexOrThrow(statement, "senderName")
            val _columnIndexOfSenderUrl: Int = getColumnIndexOrThrow(statement, "senderUrl")
            val _columnIndexOfSenderIsMe: Int = getColumnIndexOrThrow(statement, "senderIsMe")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(statement, "timestamp")
            val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(statement, "avatarUrl")
            val _columnIndexOfAvatarTintColor: Int = getColumnIndexOrThrow(statement, "avatarTintColor")
            val _columnIndexOfPreviewIsTranscription: Int = getColumnIndexOrThrow(statement, "previewIsTranscription")
            val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(statement, "protocol")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(statement, "isFavorite")
            val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(statement, "isRead")
            val _columnIndexOfIsMarkedUnread: Int = getColumnIndexOrThrow(statement, "isMarkedUnread")
            val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(statement, "unreadCount")
            val _columnIndexOfIsMentioned: Int = getColumnIndexOrThrow(statement, "isMentioned")
            val _columnIndexOfIsLowPriority: Int = getColumnIndexOrThrow(statement, "isLowPriority")
            val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(statement, "isArchived")
            val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(statement, "isMuted")
            val _columnIndexOfMuteReasons: Int = getColumnIndexOrThrow(statement, "muteReasons")
            val _columnIndexOfIsEffectivelyMuted: Int = getColumnIndexOrThrow(statement, "isEffectivelyMuted")
            val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(statement, "isPinned")
            val _columnIndexOfIsInvite: Int = getColumnIndexOrThrow(statement, "isInvite")
            val _columnIndexOfIsMessageRequest: Int = getColumnIndexOrThrow(statement, "isMessageRequest")
            val _columnIndexOfHideFromInbox: Int = getColumnIndexOrThrow(statement, "hideFromInbox")
            val _columnIndexOfMessageSendStatus: Int = getColumnIndexOrThrow(statement, "messageSendStatus")
            val _columnIndexOfOneToOne: Int = getColumnIndexOrThrow(statement, "oneToOne")
            val _columnIndexOfHasDraft: Int = getColumnIndexOrThrow(statement, "hasDraft")
            val _columnIndexOfHasPendingScheduledSend: Int = getColumnIndexOrThrow(statement, "hasPendingScheduledSend")
            val _columnIndexOfReaction: Int = getColumnIndexOrThrow(statement, "reaction")
            val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(statement, "isEncrypted")
            val _columnIndexOfBridgeName: Int = getColumnIndexOrThrow(statement, "bridgeName")
            val _columnIndexOfIsComputedTitle: Int = getColumnIndexOrThrow(statement, "isComputedTitle")
            val _columnIndexOfHeroes: Int = getColumnIndexOrThrow(statement, "heroes")
            val _columnIndexOfMemberCount: Int = getColumnIndexOrThrow(statement, "memberCount")
            val _columnIndexOfBridgeRoomType: Int = getColumnIndexOrThrow(statement, "bridgeRoomType")
            val _columnIndexOfDoneUpdatedAt: Int = getColumnIndexOrThrow(statement, "doneUpdatedAt")
            val _columnIndexOfBecameReadTs: Int = getColumnIndexOrThrow(statement, "becameReadTs")
            val _columnIndexOfIsReadOnly: Int = getColumnIndexOrThrow(statement, "isReadOnly")
            val _columnIndexOfJoinRule: Int = getColumnIndexOrThrow(statement, "joinRule")
            val _columnIndexOfBridgebot: Int = getColumnIndexOrThrow(statement, "bridgebot")
            val _columnIndexOfBridgeStateSender: Int = getColumnIndexOrThrow(statement, "bridgeStateSender")
            val _columnIndexOfLastReminder: Int = getColumnIndexOrThrow(statement, "lastReminder")
            val _columnIndexOfCurrentReminder: Int = getColumnIndexOrThrow(statement, "currentReminder")
            val _columnIndexOfIsMergedChat: Int = getColumnIndexOrThrow(statement, "isMergedChat")
            // The five network_ columns are the flattened fields of one NetworkInfo2. The migrated
            // column's name has two underscores after network, and the lookup needs that exact
            // spelling.
            val _columnIndexOfNetworkId: Int = getColumnIndexOrThrow(statement, "network_id")
            val _columnIndexOfNetworkDisplayName: Int = getColumnIndexOrThrow(statement, "network_displayName")
            val _columnIndexOfNetworkAvatarUrl: Int = getColumnIndexOrThrow(statement, "network_avatarUrl")
            val _columnIndexOfNetworkExternalUrl: Int = getColumnIndexOrThrow(statement, "network_externalUrl")
            val _columnIndexOfNetworkMigrated: Int = getColumnIndexOrThrow(statement, "network__migrated")
            // These two columns together form the optional CachedStartingPoint assembled near the
            // end of each row.
            val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(statement, "unread_starting_point_messageId")
            val _columnIndexOfMessageOffset: Int = getColumnIndexOrThrow(statement, "unread_starting_point_messageOffset")
            val _result: ArrayList<ChatPreviewEntity> = ArrayList<ChatPreviewEntity>()
            // step moves to the next row and returns false once the rows run out, which ends the
            // loop, and each pass builds exactly one entity.
            while (statement.step()) {
                val _item: ChatPreviewEntity
                val _tmpChatId: Int
                // Integer columns come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits, so a stored 4294967297 would become 1. The same narrowing
                // applies to every Int field below.
                _tmpChatId = statement.getLong(_columnIndexOfChatId).toInt()
                val _tmpRoomId: String?
                if (statement.isNull(_columnIndexOfRoomId)) {
                    _tmpRoomId = null
                } else {
                    _tmpRoomId = statement.getText(_columnIndexOfRoomId)
                }
                val _tmpAccountId: String?
                if (statement.isNull(_columnIndexOfAccountId)) {
                    _tmpAccountId = null
                } else {
                    _tmpAccountId = statement.getText(_columnIndexOfAccountId)
                }
                val _tmpLoginId: String?
                if (statement.isNull(_columnIndexOfLoginId)) {
                    _tmpLoginId = null
                } else {
                    _tmpLoginId = statement.getText(_columnIndexOfLoginId)
                }
                val _tmpLastEventId: String?
                if (statement.isNull(_columnIndexOfLastEventId)) {
                    _tmpLastEventId = null
                } else {
                    _tmpLastEventId = statement.getText(_columnIndexOfLastEventId)
                }
                // Kept as Long, so this value is not narrowed the way chatId is.
                val _tmpPreviewEventOrder: Long?
                if (statement.isNull(_columnIndexOfPreviewEventOrder)) {
                    _tmpPreviewEventOrder = null
                } else {
                    _tmpPreviewEventOrder = statement.getLong(_columnIndexOfPreviewEventOrder)
                }
                val _tmpSenderEntityId: String?
                if (statement.isNull(_columnIndexOfSenderEntityId)) {
                    _tmpSenderEntityId = null
                } else {
                    _tmpSenderEntityId = statement.getText(_columnIndexOfSenderEntityId)
                }
                // title is read with no isNull check and is a non-null String, and the same holds
                // for avatarUrl and protocol below.
                val _tmpTitle: String
                _tmpTitle = statement.getText(_columnIndexOfTitle)
                val _tmpSubTitle: String?
                if (statement.isNull(_columnIndexOfSubTitle)) {
                    _tmpSubTitle = null
                } else {
                    _tmpSubTitle = statement.getText(_columnIndexOfSubTitle)
                }
                val _tmpMessagePreview: String?
                if (statement.isNull(_columnIndexOfMessagePreview)) {
                    _tmpMessagePreview = null
                } else {
                    _tmpMessagePreview = statement.getText(_columnIndexOfMessagePreview)
                }
                val _tmpImagePreviewMetadata: String?
                if (statement.isNull(_columnIndexOfImagePreviewMetadata)) {
                    _tmpImagePreviewMetadata = null
                } else {
                    _tmpImagePreviewMetadata = statement.getText(_columnIndexOfImagePreviewMetadata)
                }
                val _tmpSenderName: String?
                if (statement.isNull(_columnIndexOfSenderName)) {
                    _tmpSenderName = null
                } else {
                    _tmpSenderName = statement.getText(_columnIndexOfSenderName)
                }
                val _tmpSenderUrl: String?
                if (statement.isNull(_columnIndexOfSenderUrl)) {
                    _tmpSenderUrl = null
                } else {
                    _tmpSenderUrl = statement.getText(_columnIndexOfSenderUrl)
                }
                // SQLite has no boolean type, so flags are stored as integers and read as true for
                // any nonzero value: 1 and 2 both give true, and 0 gives false. Every non-null
                // Boolean field below uses this rule.
                val _tmpSenderIsMe: Boolean
                _tmpSenderIsMe = statement.getLong(_columnIndexOfSenderIsMe).toInt() != 0
                val _tmpTimestamp: Long?
                if (statement.isNull(_columnIndexOfTimestamp)) {
                    _tmpTimestamp = null
                } else {
                    _tmpTimestamp = statement.getLong(_columnIndexOfTimestamp)
                }
                val _tmpAvatarUrl: String
                _tmpAvatarUrl = statement.getText(_columnIndexOfAvatarUrl)
                val _tmpAvatarTintColor: Int
                // A color stored as a large positive number becomes a negative Int after
                // narrowing, so 4278190080 turns into -16777216, which is the same 32 bits read as
                // signed.
                _tmpAvatarTintColor = statement.getLong(_columnIndexOfAvatarTintColor).toInt()
                val _tmpPreviewIsTranscription: Boolean
                _tmpPreviewIsTranscription = statement.getLong(_columnIndexOfPreviewIsTranscription).toInt() != 0
                val _tmpProtocol: String
                _tmpProtocol = statement.getText(_columnIndexOfProtocol)
                val _tmpIsFavorite: Boolean
                _tmpIsFavorite = statement.getLong(_columnIndexOfIsFavorite).toInt() != 0
                val _tmpIsRead: Boolean
                _tmpIsRead = statement.getLong(_columnIndexOfIsRead).toInt() != 0
                val _tmpIsMarkedUnread: Boolean
                _tmpIsMarkedUnread = statement.getLong(_columnIndexOfIsMarkedUnread).toInt() != 0
                val _tmpUnreadCount: Int
                // Read without a null check and narrowed to Int like chatId.
                _tmpUnreadCount = statement.getLong(_columnIndexOfUnreadCount).toInt()
                val _tmpIsMentioned: Boolean
                _tmpIsMentioned = statement.getLong(_columnIndexOfIsMentioned).toInt() != 0
                val _tmpIsLowPriority: Boolean
                _tmpIsLowPriority = statement.getLong(_columnIndexOfIsLowPriority).toInt() != 0
                val _tmpIsArchived: Boolean
                _tmpIsArchived = statement.getLong(_columnIndexOfIsArchived).toInt() != 0
                val _tmpIsMuted: Boolean
                _tmpIsMuted = statement.getLong(_columnIndexOfIsMuted).toInt() != 0
                // The mute reasons are stored as serialized text, so the raw string is captured
                // here and decoded by deserializeList a few lines below.
                val _tmp: String?
                if (statement.isNull(_columnIndexOfMuteReasons)) {
                    _tmp = null
                } else {
                    _tmp = statement.getText(_columnIndexOfMuteReasons)
                }
                // A NULL column gives no mute reason list.
                val _tmpMuteReasons: List<MuteReason>? = deserializeList(_tmp)
                val _tmpIsEffectivelyMuted: Boolean
                _tmpIsEffectivelyMuted = statement.getLong(_columnIndexOfIsEffectivelyMuted).toInt() != 0
                val _tmpIsPinned: Boolean
                _tmpIsPinned = statement.getLong(_columnIndexOfIsPinned).toInt() != 0
                val _tmpIsInvite: Boolean
                _tmpIsInvite = statement.getLong(_columnIndexOfIsInvite).toInt() != 0
                val _tmpIsMessageRequest: Boolean
                _tmpIsMessageRequest = statement.getLong(_columnIndexOfIsMessageRequest).toInt() != 0
                val _tmpHideFromInbox: Boolean
                _tmpHideFromInbox = statement.getLong(_columnIndexOfHideFromInbox).toInt() != 0
                // Unlike the flags around it, the send status stays an Int?, which keeps a NULL
                // column distinct from a stored 0.
                val _tmpMessageSendStatus: Int?
                if (statement.isNull(_columnIndexOfMessageSendStatus)) {
                    _tmpMessageSendStatus = null
                } else {
                    _tmpMessageSendStatus = statement.getLong(_columnIndexOfMessageSendStatus).toInt()
                }
                val _tmpOneToOne: Boolean
                _tmpOneToOne = statement.getLong(_columnIndexOfOneToOne).toInt() != 0
                val _tmpHasDraft: Boolean
                _tmpHasDraft = statement.getLong(_columnIndexOfHasDraft).toInt() != 0
                val _tmpHasPendingScheduledSend: Boolean
                _tmpHasPendingScheduledSend = statement.getLong(_columnIndexOfHasPendingScheduledSend).toInt() != 0
                val _tmpReaction: String?
                if (statement.isNull(_columnIndexOfReaction)) {
                    _tmpReaction = null
                } else {
                    _tmpReaction = statement.getText(_columnIndexOfReaction)
                }
                val _tmpIsEncrypted: Boolean
                _tmpIsEncrypted = statement.getLong(_columnIndexOfIsEncrypted).toInt() != 0
                val _tmpBridgeName: String?
                if (statement.isNull(_columnIndexOfBridgeName)) {
                    _tmpBridgeName = null
                } else {
                    _tmpBridgeName = statement.getText(_columnIndexOfBridgeName)
                }
                // isComputedTitle has three states: NULL gives null, 0 gives false, and any other
                // number gives true. The value passes through an Int? first so the null case
                // survives the let.
                val _tmp_1: Int?
                if (statement.isNull(_columnIndexOfIsComputedTitle)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = statement.getLong(_columnIndexOfIsComputedTitle).toInt()
                }
                val _tmpIsComputedTitle: Boolean? = _tmp_1?.let { it != 0 }
                // Heroes arrive as serialized text and are decoded into a list of Hero.
                val _tmp_2: String?
                if (statement.isNull(_columnIndexOfHeroes)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = statement.getText(_columnIndexOfHeroes)
                }
                // A NULL heroes column leaves the list null rather than empty.
                val _tmpHeroes: List<Hero>? = deserializeList(_tmp_2)
                val _tmpMemberCount: Long?
                if (statement.isNull(_columnIndexOfMemberCount)) {
                    _tmpMemberCount = null
                } else {
                    _tmpMemberCount = statement.getLong(_columnIndexOfMemberCount)
                }
                val _tmpBridgeRoomType: String?
                if (statement.isNull(_columnIndexOfBridgeRoomType)) {
                    _tmpBridgeRoomType = null
                } else {
                    _tmpBridgeRoomType = statement.getText(_columnIndexOfBridgeRoomType)
                }
                // Both of these timestamps stay Long?, so a row with no value gives null instead
                // of 0.
                val _tmpDoneUpdatedAt: Long?
                if (statement.isNull(_columnIndexOfDoneUpdatedAt)) {
                    _tmpDoneUpdatedAt = null
                } else {
                    _tmpDoneUpdatedAt = statement.getLong(_columnIndexOfDoneUpdatedAt)
                }
                val _tmpBecameReadTs: Long?
                if (statement.isNull(_columnIndexOfBecameReadTs)) {
                    _tmpBecameReadTs = null
                } else {
                    _tmpBecameReadTs = statement.getLong(_columnIndexOfBecameReadTs)
                }
                // Uses the same three-state rule as isComputedTitle, so NULL, 0 and nonzero map to
                // null, false and true.
                val _tmp_3: Int?
                if (statement.isNull(_columnIndexOfIsReadOnly)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = statement.getLong(_columnIndexOfIsReadOnly).toInt()
                }
                val _tmpIsReadOnly: Boolean? = _tmp_3?.let { it != 0 }
                val _tmpJoinRule: String?
                if (statement.isNull(_columnIndexOfJoinRule)) {
                    _tmpJoinRule = null
                } else {
                    _tmpJoinRule = statement.getText(_columnIndexOfJoinRule)
                }
                val _tmpBridgebot: String?
                if (statement.isNull(_columnIndexOfBridgebot)) {
                    _tmpBridgebot = null
                } else {
                    _tmpBridgebot = statement.getText(_columnIndexOfBridgebot)
                }
                val _tmpBridgeStateSender: String?
                if (statement.isNull(_columnIndexOfBridgeStateSender)) {
                    _tmpBridgeStateSender = null
                } else {
                    _tmpBridgeStateSender = statement.getText(_columnIndexOfBridgeStateSender)
                }
                // lastReminder is read without a null check as a non-null Long, while
                // currentReminder just after it may be null.
                val _tmpLastReminder: Long
                _tmpLastReminder = statement.getLong(_columnIndexOfLastReminder)
                val _tmpCurrentReminder: Long?
                if (statement.isNull(_columnIndexOfCurrentReminder)) {
                    _tmpCurrentReminder = null
                } else {
                    _tmpCurrentReminder = statement.getLong(_columnIndexOfCurrentReminder)
                }
                val _tmpIsMergedChat: Boolean
                _tmpIsMergedChat = statement.getLong(_columnIndexOfIsMergedChat).toInt() != 0
                // The embedded network is absent only when all of its columns are null.
                val _tmp_4: NetworkInfo2?
                if (statement.isNull(_columnIndexOfNetworkId) && statement.isNull(_columnIndexOfNetworkDisplayName) && statement.isNull(_columnIndexOfNetworkAvatarUrl) && statement.isNull(_columnIndexOfNetworkExternalUrl) && statement.isNull(_columnIndexOfNetworkMigrated)) {
                    _tmp_4 = null
                } else {
                    // In this branch network_id is read as non-null text and the migrated value as
                    // a narrowed Int, while the three other fields may still be null.
                    val _tmpNetworkId: String
                    _tmpNetworkId = statement.getText(_columnIndexOfNetworkId)
                    val _tmpNetworkDisplayName: String?
                    if (statement.isNull(_columnIndexOfNetworkDisplayName)) {
                        _tmpNetworkDisplayName = null
                    } else {
                        _tmpNetworkDisplayName = statement.getText(_columnIndexOfNetworkDisplayName)
                    }
                    val _tmpNetworkAvatarUrl: String?
                    if (statement.isNull(_columnIndexOfNetworkAvatarUrl)) {
                        _tmpNetworkAvatarUrl = null
                    } else {
                        _tmpNetworkAvatarUrl = statement.getText(_columnIndexOfNetworkAvatarUrl)
                    }
                    val _tmpNetworkExternalUrl: String?
                    if (statement.isNull(_columnIndexOfNetworkExternalUrl)) {
                        _tmpNetworkExternalUrl = null
                    } else {
                        _tmpNetworkExternalUrl = statement.getText(_columnIndexOfNetworkExternalUrl)
                    }
                    val _tmpNetworkMigrated: Int
                    _tmpNetworkMigrated = statement.getLong(_columnIndexOfNetworkMigrated).toInt()
                    // Arguments are positional: id, display name, avatar URL, external URL,
                    // migrated.
                    _tmp_4 = NetworkInfo2(_tmpNetworkId, _tmpNetworkDisplayName, _tmpNetworkAvatarUrl, _tmpNetworkExternalUrl, _tmpNetworkMigrated)
                }
                val _tmp_5: CachedStartingPoint?
                if (statement.isNull(_columnIndexOfMessageId) && statement.isNull(_columnIndexOfMessageOffset)) {
                    _tmp_5 = null
                } else {
                    val _tmpMessageId: String
                    _tmpMessageId = statement.getText(_columnIndexOfMessageId)
                    val _tmpMessageOffset: Int
                    _tmpMessageOffset = statement.getLong(_columnIndexOfMessageOffset).toInt()
                    _tmp_5 = CachedStartingPoint(_tmpMessageId, _tmpMessageOffset)
                }
                // Arguments are matched by position, not by name, and their order differs from the
                // column lookup order above. The network value goes between the isEncrypted and
                // bridgeName values, and the starting point goes between bridgeStateSender and
                // lastReminder. Swapping two neighbours of the same type, such as two Booleans,
                // would still compile and silently mix up fields, so any change here must follow
                // the constructor's parameter order.
                _item = ChatPreviewEntity(_tmpChatId, _tmpRoomId, _tmpAccountId, _tmpLoginId, _tmpLastEventId, _tmpPreviewEventOrder, _tmpSenderEntityId, _tmpTitle, _tmpSubTitle, _tmpMessagePreview, _tmpImagePreviewMetadata, _tmpSenderName, _tmpSenderUrl, _tmpSenderIsMe, _tmpTimestamp, _tmpAvatarUrl, _tmpAvatarTintColor, _tmpPreviewIsTranscription, _tmpProtocol, _tmpIsFavorite, _tmpIsRead, _tmpIsMarkedUnread, _tmpUnreadCount, _tmpIsMentioned, _tmpIsLowPriority, _tmpIsArchived, _tmpIsMuted, _tmpMuteReasons, _tmpIsEffectivelyMuted, _tmpIsPinned, _tmpIsInvite, _tmpIsMessageRequest, _tmpHideFromInbox, _tmpMessageSendStatus, _tmpOneToOne, _tmpHasDraft, _tmpHasPendingScheduledSend, _tmpReaction, _tmpIsEncrypted, _tmp_4, _tmpBridgeName, _tmpIsComputedTitle, _tmpHeroes, _tmpMemberCount, _tmpBridgeRoomType, _tmpDoneUpdatedAt, _tmpBecameReadTs, _tmpIsReadOnly, _tmpJoinRule, _tmpBridgebot, _tmpBridgeStateSender, _tmp_5, _tmpLastReminder, _tmpCurrentReminder, _tmpIsMergedChat)
                _result.add(_item)
            }
            // Returning inside try still runs the finally, so the statement is closed before the
            // caller receives the list.
            return _result
        } finally {
            // Closing releases the prepared statement once reading has ended, after the last row
            // or after the first exception.
            statement.close()
        }
    }

    /**
     * Receives the argument that performSuspending hands its block and casts it to
     * SQLiteConnection, so any other type fails with ClassCastException before a query runs. The
     * result is the ArrayList from readChats, typed as Any? to fit Function1.
     */
    override fun invoke(p1: Any?): Any? {
        // Both kinds read the same chat preview columns.
        return when (this.kind) {
            // The branch for 0 and the else branch are identical, so a kind outside 0 and 1 still
            // gives the same list.
            0 -> readChats(p1 as SQLiteConnection)
            else -> readChats(p1 as SQLiteConnection)
        }
    }
}
