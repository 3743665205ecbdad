package com.fenlavel.database.persistent.messages

import androidx.compose.material.ripple.i_2
import androidx.room.AmbiguousColumnResolver
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import app.chat.util.ChatUtils
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import app.media.util.StringResources

/**
 * Room DAO for message search. The companion holds the enum converters and a query reader that
 * groups chat previews with their members.
 */
@Suppress("ktlint", "RedundantSuppression", "RedundantUnitReturnType", "UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
public class MessageDaoImpl2(
  __db: RoomDatabase,
) : MessageSearchDao {
  public val __db: RoomDatabase = __db

  public val queryAdapter: LinkPreviewFtsInsertAdapter = LinkPreviewFtsInsertAdapter()

  public val scopeHolder: i_2 = i_2(VisualMediaFtsInsertAdapter(), 2, VisualMediaFtsUpdateAdapter())

  public companion object {
    // Maps stored text back to LocalEchoState. The match is exact and case-sensitive. Any other
    // value throws IllegalArgumentException, so a renamed constant makes old rows unreadable until
    // the stored text is migrated.
    @JvmStatic
    public fun __LocalEchoState_stringToEnum(_value: String): LocalEchoState = when (_value) {
      "SCHEDULED_CANCELED_BY_REPLY" -> LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
      "SCHEDULED" -> LocalEchoState.SCHEDULED
      "FAILURE" -> LocalEchoState.FAILURE
      "SENT" -> LocalEchoState.SENT
      "PENDING" -> LocalEchoState.PENDING
      "SENT_PENDING_SERVER_ECHO" -> LocalEchoState.SENT_PENDING_SERVER_ECHO
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    // Maps stored text to MembershipChangeType. Unknown or differently cased text throws
    // IllegalArgumentException instead of falling back to a default.
    @JvmStatic
    public fun __MembershipChangeType_stringToEnum(_value: String): MembershipChangeType = when (_value) {
      "JOINED" -> MembershipChangeType.JOINED
      "KICKED" -> MembershipChangeType.KICKED
      "INVITED" -> MembershipChangeType.INVITED
      "INVITE_CANCELLED" -> MembershipChangeType.INVITE_CANCELLED
      "MY_USER_KICKED" -> MembershipChangeType.MY_USER_KICKED
      "INVITE_DECLINED" -> MembershipChangeType.INVITE_DECLINED
      "LEFT" -> MembershipChangeType.LEFT
      "MY_USER_LEFT" -> MembershipChangeType.MY_USER_LEFT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    // Writes MessageContentType as its constant name. The `when` is exhaustive with no else
    // branch, so a new constant will not compile until it gets a string here. That string must
    // also be added to __MessageContentType_stringToEnum, or rows written with it will fail to
    // read back.
    @JvmStatic
    public fun __MessageContentType_enumToString(_value: MessageContentType): String = when (_value) {
      MessageContentType.TEXT -> "TEXT"
      MessageContentType.NOTICE -> "NOTICE"
      MessageContentType.IMAGE -> "IMAGE"
      MessageContentType.VIDEO -> "VIDEO"
      MessageContentType.VOICE -> "VOICE"
      MessageContentType.AUDIO -> "AUDIO"
      MessageContentType.FILE -> "FILE"
      MessageContentType.STICKER -> "STICKER"
      MessageContentType.LOCATION -> "LOCATION"
      MessageContentType.MEMBERSHIP -> "MEMBERSHIP"
      MessageContentType.NAME -> "NAME"
      MessageContentType.STATE -> "STATE"
      MessageContentType.TOMBSTONE -> "TOMBSTONE"
      MessageContentType.HIDDEN -> "HIDDEN"
      MessageContentType.HIDDEN_ACTION_MESSAGE -> "HIDDEN_ACTION_MESSAGE"
      MessageContentType.REACTION -> "REACTION"
      MessageContentType.TRANSCRIPTION -> "TRANSCRIPTION"
      MessageContentType.MESSAGE_EXPIRY_SETTING -> "MESSAGE_EXPIRY_SETTING"
      MessageContentType.POLL -> "POLL"
      MessageContentType.CALL_ACTION_MESSAGE -> "CALL_ACTION_MESSAGE"
      MessageContentType.NUDGE -> "NUDGE"
    }

    // Inverse of __MessageContentType_enumToString. The branch order differs from the writer, but
    // matching is by exact string, so order has no effect. Text outside this list throws
    // IllegalArgumentException.
    @JvmStatic
    public fun __MessageContentType_stringToEnum(_value: String): MessageContentType = when (_value) {
      "HIDDEN_ACTION_MESSAGE" -> MessageContentType.HIDDEN_ACTION_MESSAGE
      "NOTICE" -> MessageContentType.NOTICE
      "LOCATION" -> MessageContentType.LOCATION
      "TRANSCRIPTION" -> MessageContentType.TRANSCRIPTION
      "STICKER" -> MessageContentType.STICKER
      "MESSAGE_EXPIRY_SETTING" -> MessageContentType.MESSAGE_EXPIRY_SETTING
      "MEMBERSHIP" -> MessageContentType.MEMBERSHIP
      "REACTION" -> MessageContentType.REACTION
      "FILE" -> MessageContentType.FILE
      "NAME" -> MessageContentType.NAME
      "POLL" -> MessageContentType.POLL
      "TEXT" -> MessageContentType.TEXT
      "AUDIO" -> MessageContentType.AUDIO
      "IMAGE" -> MessageContentType.IMAGE
      "NUDGE" -> MessageContentType.NUDGE
      "STATE" -> MessageContentType.STATE
      "VIDEO" -> MessageContentType.VIDEO
      "VOICE" -> MessageContentType.VOICE
      "TOMBSTONE" -> MessageContentType.TOMBSTONE
      "CALL_ACTION_MESSAGE" -> MessageContentType.CALL_ACTION_MESSAGE
      "HIDDEN" -> MessageContentType.HIDDEN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    // Only AFTER_READ and AFTER_SEND are accepted. Any other stored value throws
    // IllegalArgumentException when read.
    @JvmStatic
    public fun __MessageExpiryType_stringToEnum(_value: String): MessageExpiryType = when (_value) {
      "AFTER_READ" -> MessageExpiryType.AFTER_READ
      "AFTER_SEND" -> MessageExpiryType.AFTER_SEND
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    // Maps stored text to MessageSource. Unknown values throw IllegalArgumentException rather than
    // mapping to a default source.
    @JvmStatic
    public fun __MessageSource_stringToEnum(_value: String): MessageSource = when (_value) {
      "DECRYPT" -> MessageSource.DECRYPT
      "BACKFILL" -> MessageSource.BACKFILL
      "FETCH_STATE" -> MessageSource.FETCH_STATE
      "CONTEXT_PAGING" -> MessageSource.CONTEXT_PAGING
      "SYNC" -> MessageSource.SYNC
      "LOCAL" -> MessageSource.LOCAL
      "CONTEXT" -> MessageSource.CONTEXT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    // Runs _sql and returns each distinct chat preview with the members joined to it, in
    // first-seen row order. Positional binding assumes _dhList equals _grouping.size and
    // extraActivityRoomIds equals _inQueryRoomId.size. If either count is off, the fixed
    // parameters land on the wrong placeholders. The statement takes 28 + _dhList +
    // extraActivityRoomIds parameters in total.
    @JvmStatic
    public fun readRoomsAndMembers(
      _sql: String,
      _grouping: List<String>,
      _dhList: Int,
      _portalGroupServiceProvider: Boolean,
      _inQueryRoomId: List<String>,
      extraActivityRoomIds: Int,
      _participantIdInSenderPredicate: Boolean,
      activeSpaceId: String?,
      _mutableGroupPredicate: Boolean,
      inviteIdRef: String?,
      inviteSrc: String?,
      _entry: String?,
      signerPath: Boolean,
      _vararg: Boolean,
      queueInsertInTransaction: Boolean,
      externalRoomsEnabled: Boolean,
      deterministicProfileFlush: Boolean,
      inspectionRequestId: Boolean,
      inspectorIdRef: Boolean,
      it: MessageDaoImpl2,
      _tmp: SQLiteConnection,
    ): LinkedHashMap<ChatPreviewEntity, MutableList<MemberEntity>> {
      // The statement is closed in the finally block, so it is released both on return and on any
      // exception thrown while binding or reading.
      val _stmt: SQLiteStatement = _tmp.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters are 1-based. The _grouping values fill positions 1 through _dhList.
        for (_item: String in _grouping) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The next position comes from _dhList, not from the loop counter. This is why _dhList
        // must equal the number of _grouping items. Example: 3 items bind at 1, 2 and 3, and this
        // flag goes to 4.
        _argIndex = 1 + _dhList
        // SQLite has no boolean type, so flags are bound as 1 or 0.
        _stmt.bindLong(_argIndex, (if (_portalGroupServiceProvider) 1L else 0L))
        // The room id list starts right after the flag. With 3 grouping items and 2 room ids, the
        // ids bind at 5 and 6.
        _argIndex = 2 + _dhList
        for (_item: String in _inQueryRoomId) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // From here every position is offset by both list sizes. Continuing the example, this flag
        // binds at 2 + 3 + 2 = 7.
        _argIndex = 2 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (_participantIdInSenderPredicate) 1L else 0L))
        _argIndex = 3 + _dhList + extraActivityRoomIds
        // A null activeSpaceId binds SQL NULL, not an empty string. Comparisons against it in the
        // query then follow SQL NULL rules.
        if (activeSpaceId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, activeSpaceId)
        }
        _argIndex = 4 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (_mutableGroupPredicate) 1L else 0L))
        // activeSpaceId is bound a second time because each placeholder takes its own value. Both
        // copies must always stay equal.
        _argIndex = 5 + _dhList + extraActivityRoomIds
        if (activeSpaceId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, activeSpaceId)
        }
        _argIndex = 6 + _dhList + extraActivityRoomIds
        // inviteIdRef fills two consecutive placeholders with the same value, NULL when absent.
        if (inviteIdRef == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, inviteIdRef)
        }
        _argIndex = 7 + _dhList + extraActivityRoomIds
        if (inviteIdRef == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, inviteIdRef)
        }
        _argIndex = 8 + _dhList + extraActivityRoomIds
        // inviteSrc fills three consecutive placeholders (8, 9 and 10 past the offset). Dropping
        // one shifts every later position.
        if (inviteSrc == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, inviteSrc)
        }
        _argIndex = 9 + _dhList + extraActivityRoomIds
        if (inviteSrc == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, inviteSrc)
        }
        _argIndex = 10 + _dhList + extraActivityRoomIds
        if (inviteSrc == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, inviteSrc)
        }
        _argIndex = 11 + _dhList + extraActivityRoomIds
        // _entry fills two consecutive placeholders with the same value.
        if (_entry == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _entry)
        }
        _argIndex = 12 + _dhList + extraActivityRoomIds
        if (_entry == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _entry)
        }
        _argIndex = 13 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (signerPath) 1L else 0L))
        _argIndex = 14 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (_vararg) 1L else 0L))
        _argIndex = 15 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (queueInsertInTransaction) 1L else 0L))
        _argIndex = 16 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (externalRoomsEnabled) 1L else 0L))
        _argIndex = 17 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (deterministicProfileFlush) 1L else 0L))
        _argIndex = 18 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (inspectionRequestId) 1L else 0L))
        _argIndex = 19 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (inspectorIdRef) 1L else 0L))
        _argIndex = 20 + _dhList + extraActivityRoomIds
        // Positions 20 and 22 through 27 past the offset are always bound to 0. They do not depend
        // on any argument.
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 21 + _dhList + extraActivityRoomIds
        // _portalGroupServiceProvider is bound again here, with the same value as position 1 +
        // _dhList.
        _stmt.bindLong(_argIndex, (if (_portalGroupServiceProvider) 1L else 0L))
        _argIndex = 22 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 23 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 24 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 25 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 26 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 27 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 28 + _dhList + extraActivityRoomIds
        // The last parameter is always 500, at position 28 + _dhList + extraActivityRoomIds.
        _stmt.bindLong(_argIndex, 500)
        // The result joins chat preview and member columns that share names, so indices are resolved per entity.
        val _columnIndices: Array<IntArray> = AmbiguousColumnResolver.resolve(_stmt.getColumnNames(),
            arrayOf(arrayOf("chatId", "roomId", "accountId", "loginId", "lastEventId", "previewEventOrder",
            "senderEntityId", "title", "subTitle", "messagePreview", "imagePreviewMetadata", "senderName",
            "senderUrl", "senderIsMe", "timestamp", "avatarUrl", "avatarTintColor",
            "previewIsTranscription", "protocol", "isFavorite", "isRead", "isMarkedUnread", "unreadCount",
            "isMentioned", "isLowPriority", "isArchived", "isMuted", "muteReasons", "isEffectivelyMuted",
            "isPinned", "isInvite", "isMessageRequest", "hideFromInbox", "messageSendStatus", "oneToOne",
            "hasDraft", "hasPendingScheduledSend", "reaction", "isEncrypted", "bridgeName",
            "isComputedTitle", "heroes", "memberCount", "bridgeRoomType", "doneUpdatedAt", "becameReadTs",
            "isReadOnly", "joinRule", "bridgebot", "bridgeStateSender", "lastReminder", "currentReminder",
            "isMergedChat", "network_id", "network_displayName", "network_avatarUrl", "network_externalUrl",
            "network__migrated", "unread_starting_point_messageId", "unread_starting_point_messageOffset"),
            arrayOf("accountId", "avatarUrl", "protocol", "id", "roomOrScopeId", "displayName", "avatarKey",
            "avatarPath", "linkedToContacts", "lastUpdateMs", "linkedContactId", "shortName", "itsMe",
            "contactAvatarUrl", "contactDisplayName", "isComputedAvatar", "isNetworkBot", "isBridgeBot",
            "isPerMessageProfile")))
        // Row [0] of _columnIndices follows the chat preview name list in order. Reordering that
        // list without updating these indices reads the wrong columns.
        val _columnIndexOfChatId: Int = _columnIndices[0][0]
        val _columnIndexOfRoomId: Int = _columnIndices[0][1]
        val _columnIndexOfAccountId: Int = _columnIndices[0][2]
        val _columnIndexOfLoginId: Int = _columnIndices[0][3]
        val _columnIndexOfLastEventId: Int = _columnIndices[0][4]
        val _columnIndexOfPreviewEventOrder: Int = _columnIndices[0][5]
        val _columnIndexOfSenderEntityId: Int = _columnIndices[0][6]
        val _columnIndexOfTitle: Int = _columnIndices[0][7]
        val _columnIndexOfSubTitle: Int = _columnIndices[0][8]
        val _columnIndexOfMessagePreview: Int = _columnIndices[0][9]
        val _columnIndexOfImagePreviewMetadata: Int = _columnIndices[0][10]
        val _columnIndexOfSenderName: Int = _columnIndices[0][11]
        val _columnIndexOfSenderUrl: Int = _columnIndices[0][12]
        val _columnIndexOfSenderIsMe: Int = _columnIndices[0][13]
        val _columnIndexOfTimestamp: Int = _columnIndices[0][14]
        val _columnIndexOfAvatarUrl: Int = _columnIndices[0][15]
        val _columnIndexOfAvatarTintColor: Int = _columnIndices[0][16]
        val _columnIndexOfPreviewIsTranscription: Int = _columnIndices[0][17]
        val _columnIndexOfProtocol: Int = _columnIndices[0][18]
        val _columnIndexOfIsFavorite: Int = _columnIndices[0][19]
        val _columnIndexOfIsRead: Int = _columnIndices[0][20]
        val _columnIndexOfIsMarkedUnread: Int = _columnIndices[0][21]
        val _columnIndexOfUnreadCount: Int = _columnIndices[0][22]
        val _columnIndexOfIsMentioned: Int = _columnIndices[0][23]
        val _columnIndexOfIsLowPriority: Int = _columnIndices[0][24]
        val _columnIndexOfIsArchived: Int = _columnIndices[0][25]
        val _columnIndexOfIsMuted: Int = _columnIndices[0][26]
        val _columnIndexOfMuteReasons: Int = _columnIndices[0][27]
        val _columnIndexOfIsEffectivelyMuted: Int = _columnIndices[0][28]
        val _columnIndexOfIsPinned: Int = _columnIndices[0][29]
        val _columnIndexOfIsInvite: Int = _columnIndices[0][30]
        val _columnIndexOfIsMessageRequest: Int = _columnIndices[0][31]
        val _columnIndexOfHideFromInbox: Int = _columnIndices[0][32]
        val _columnIndexOfMessageSendStatus: Int = _columnIndices[0][33]
        val _columnIndexOfOneToOne: Int = _columnIndices[0][34]
        val _columnIndexOfHasDraft: Int = _columnIndices[0][35]
        val _columnIndexOfHasPendingScheduledSend: Int = _columnIndices[0][36]
        val _columnIndexOfReaction: Int = _columnIndices[0][37]
        val _columnIndexOfIsEncrypted: Int = _columnIndices[0][38]
        val _columnIndexOfBridgeName: Int = _columnIndices[0][39]
        val _columnIndexOfIsComputedTitle: Int = _columnIndices[0][40]
        val _columnIndexOfHeroes: Int = _columnIndices[0][41]
        val _columnIndexOfMemberCount: Int = _columnIndices[0][42]
        val _columnIndexOfBridgeRoomType: Int = _columnIndices[0][43]
        val _columnIndexOfDoneUpdatedAt: Int = _columnIndices[0][44]
        val _columnIndexOfBecameReadTs: Int = _columnIndices[0][45]
        val _columnIndexOfIsReadOnly: Int = _columnIndices[0][46]
        val _columnIndexOfJoinRule: Int = _columnIndices[0][47]
        val _columnIndexOfBridgebot: Int = _columnIndices[0][48]
        val _columnIndexOfBridgeStateSender: Int = _columnIndices[0][49]
        val _columnIndexOfLastReminder: Int = _columnIndices[0][50]
        val _columnIndexOfCurrentReminder: Int = _columnIndices[0][51]
        val _columnIndexOfIsMergedChat: Int = _columnIndices[0][52]
        val _columnIndexOfNetworkId: Int = _columnIndices[0][53]
        val _columnIndexOfNetworkDisplayName: Int = _columnIndices[0][54]
        val _columnIndexOfNetworkAvatarUrl: Int = _columnIndices[0][55]
        val _columnIndexOfNetworkExternalUrl: Int = _columnIndices[0][56]
        val _columnIndexOfNetworkMigrated: Int = _columnIndices[0][57]
        val _columnIndexOfUnreadStartingPointMessageId: Int = _columnIndices[0][58]
        val _columnIndexOfUnreadStartingPointMessageOffset: Int = _columnIndices[0][59]
        // Row [1] follows the member name list. The _1 suffix marks member columns whose names
        // also occur among the chat preview columns.
        val _columnIndexOfAccountId_1: Int = _columnIndices[1][0]
        val _columnIndexOfAvatarUrl_1: Int = _columnIndices[1][1]
        val _columnIndexOfProtocol_1: Int = _columnIndices[1][2]
        val _columnIndexOfId: Int = _columnIndices[1][3]
        val _columnIndexOfRoomOrScopeId: Int = _columnIndices[1][4]
        val _columnIndexOfDisplayName: Int = _columnIndices[1][5]
        val _columnIndexOfAvatarKey: Int = _columnIndices[1][6]
        val _columnIndexOfAvatarPath: Int = _columnIndices[1][7]
        val _columnIndexOfLinkedToContacts: Int = _columnIndices[1][8]
        val _columnIndexOfLastUpdateMs: Int = _columnIndices[1][9]
        val _columnIndexOfLinkedContactId: Int = _columnIndices[1][10]
        val _columnIndexOfShortName: Int = _columnIndices[1][11]
        val _columnIndexOfItsMe: Int = _columnIndices[1][12]
        val _columnIndexOfContactAvatarUrl: Int = _columnIndices[1][13]
        val _columnIndexOfContactDisplayName: Int = _columnIndices[1][14]
        val _columnIndexOfIsComputedAvatar: Int = _columnIndices[1][15]
        val _columnIndexOfIsNetworkBot: Int = _columnIndices[1][16]
        val _columnIndexOfIsBridgeBot: Int = _columnIndices[1][17]
        val _columnIndexOfIsPerMessageProfile: Int = _columnIndices[1][18]
        val _result: LinkedHashMap<ChatPreviewEntity, MutableList<MemberEntity>> =
            LinkedHashMap<ChatPreviewEntity, MutableList<MemberEntity>>()
        while (_stmt.step()) {
          val _tmpKey: ChatPreviewEntity
          val _tmpChatId: Int
          // chatId is read as a 64-bit value and narrowed to Int. Values beyond the Int range
          // wrap.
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
          // title is read without a NULL check, so the query is expected to return a non-null
          // title on every row.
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
          // Integer flags decode as true for any non-zero value, not just 1.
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
          // avatarUrl and protocol are read without NULL checks and are treated as always present.
          _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          val _tmpAvatarTintColor: Int
          // The stored tint colour is narrowed from Long to Int.
          _tmpAvatarTintColor = _stmt.getLong(_columnIndexOfAvatarTintColor).toInt()
          val _tmpPreviewIsTranscription: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPreviewIsTranscription).toInt()
          _tmpPreviewIsTranscription = _tmp_1 != 0
          val _tmpProtocol: String
          _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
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
          val _tmpMuteReasons: List<String>
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfMuteReasons)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfMuteReasons)
          }
          // NULL text is passed on to ChatUtils.decodeJsonList as null. The resulting muteReasons
          // is a non-null list, unlike heroes.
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
          // A NULL here stays null instead of becoming false, so "unknown" stays distinct from
          // "not computed".
          val _tmpIsComputedTitle: Boolean?
          val _tmp_19: Int?
          if (_stmt.isNull(_columnIndexOfIsComputedTitle)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
          }
          _tmpIsComputedTitle = _tmp_19?.let { it != 0 }
          val _tmpHeroes: List<String>?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfHeroes)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfHeroes)
          }
          // heroes is decoded only when present. A NULL column stays null and is not turned into
          // an empty list.
          val _decodedList_1: List<String>? = _tmp_20?.let {
            StringResources.decodeStringList(it)
          }
          _tmpHeroes = _decodedList_1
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
          // lastReminder is read without a NULL check, while currentReminder below is nullable.
          val _tmpLastReminder: Long
          _tmpLastReminder = _stmt.getLong(_columnIndexOfLastReminder)
          val _tmpCurrentReminder: Long?
          if (_stmt.isNull(_columnIndexOfCurrentReminder)) {
            _tmpCurrentReminder = null
          } else {
            _tmpCurrentReminder = _stmt.getLong(_columnIndexOfCurrentReminder)
          }
          val _tmpIsMergedChat: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfIsMergedChat).toInt()
          _tmpIsMergedChat = _tmp_22 != 0
          // The embedded network is null only when all five network_ columns are NULL. If any one
          // is set, networkId is read as required text and the migrated flag as an Int.
          val _tmpNetwork: NetworkInfo2?
          if (_stmt.isNull(_columnIndexOfNetworkId) && _stmt.isNull(_columnIndexOfNetworkDisplayName)
              && _stmt.isNull(_columnIndexOfNetworkAvatarUrl) &&
              _stmt.isNull(_columnIndexOfNetworkExternalUrl) && _stmt.isNull(_columnIndexOfNetworkMigrated)) {
            _tmpNetwork = null
          } else {
            val _tmpNetworkId: String
            _tmpNetworkId = _stmt.getText(_columnIndexOfNetworkId)
            val _tmpNetworkDisplayName: String?
            if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
              _tmpNetworkDisplayName = null
            } else {
              _tmpNetworkDisplayName = _stmt.getText(_columnIndexOfNetworkDisplayName)
            }
            val _tmpNetworkAvatarUrl: String?
            if (_stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
              _tmpNetworkAvatarUrl = null
            } else {
              _tmpNetworkAvatarUrl = _stmt.getText(_columnIndexOfNetworkAvatarUrl)
            }
            val _tmpNetworkExternalUrl: String?
            if (_stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
              _tmpNetworkExternalUrl = null
            } else {
              _tmpNetworkExternalUrl = _stmt.getText(_columnIndexOfNetworkExternalUrl)
            }
            val _tmpNetworkMigrated: Int
            _tmpNetworkMigrated = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
            _tmpNetwork =
                NetworkInfo2(_tmpNetworkId, _tmpNetworkDisplayName, _tmpNetworkAvatarUrl, _tmpNetworkExternalUrl,
                _tmpNetworkMigrated)
          }
          // The unread starting point is null only when both of its columns are NULL. If either is
          // set, the message id is read as required text and the offset is narrowed to Int.
          val _tmpUnreadStartingPoint: CachedStartingPoint?
          if (_stmt.isNull(_columnIndexOfUnreadStartingPointMessageId) && _stmt.isNull(_columnIndexOfUnreadStartingPointMessageOffset))
              {
            _tmpUnreadStartingPoint = null
          } else {
            val _tmpMessageId: String
            _tmpMessageId = _stmt.getText(_columnIndexOfUnreadStartingPointMessageId)
            val _tmpMessageOffset: Int
            _tmpMessageOffset = _stmt.getLong(_columnIndexOfUnreadStartingPointMessageOffset).toInt()
            _tmpUnreadStartingPoint = CachedStartingPoint(_tmpMessageId, _tmpMessageOffset)
          }
          // The argument order follows the ChatPreviewEntity constructor, not the column list. For
          // example, network comes after isEncrypted here but is the 53rd name in the column list.
          _tmpKey =
              ChatPreviewEntity(_tmpChatId,_tmpRoomId,_tmpAccountId,_tmpLoginId,_tmpLastEventId,_tmpPreviewEventOrder,_tmpSenderEntityId,_tmpTitle,_tmpSubTitle,_tmpMessagePreview,_tmpImagePreviewMetadata,_tmpSenderName,_tmpSenderUrl,_tmpSenderIsMe,_tmpTimestamp,_tmpAvatarUrl,_tmpAvatarTintColor,_tmpPreviewIsTranscription,_tmpProtocol,_tmpIsFavorite,_tmpIsRead,_tmpIsMarkedUnread,_tmpUnreadCount,_tmpIsMentioned,_tmpIsLowPriority,_tmpIsArchived,_tmpIsMuted,_tmpMuteReasons,_tmpIsEffectivelyMuted,_tmpIsPinned,_tmpIsInvite,_tmpIsMessageRequest,_tmpHideFromInbox,_tmpMessageSendStatus,_tmpOneToOne,_tmpHasDraft,_tmpHasPendingScheduledSend,_tmpReaction,_tmpIsEncrypted,_tmpNetwork,_tmpBridgeName,_tmpIsComputedTitle,_tmpHeroes,_tmpMemberCount,_tmpBridgeRoomType,_tmpDoneUpdatedAt,_tmpBecameReadTs,_tmpIsReadOnly,_tmpJoinRule,_tmpBridgebot,_tmpBridgeStateSender,_tmpUnreadStartingPoint,_tmpLastReminder,_tmpCurrentReminder,_tmpIsMergedChat)
          val _tmpValue: MutableList<MemberEntity>
          // Rows whose preview keys are equal share one member list. Because LinkedHashMap keeps
          // insertion order, each chat keeps the position of its first row.
          if (_result.containsKey(_tmpKey)) {
            _tmpValue = _result.getValue(_tmpKey)
          } else {
            _tmpValue = mutableListOf<MemberEntity>()
            // The key is stored before the member check, so a chat with no member rows is still
            // returned with an empty list.
            _result.put(_tmpKey, _tmpValue)
          }
          // A row whose member columns are all NULL carries no member. It is skipped after its
          // chat is recorded, so no placeholder MemberEntity is added.
          if (_stmt.isNull(_columnIndexOfAccountId_1) && _stmt.isNull(_columnIndexOfAvatarUrl_1)
              && _stmt.isNull(_columnIndexOfProtocol_1) && _stmt.isNull(_columnIndexOfId)
              && _stmt.isNull(_columnIndexOfRoomOrScopeId) && _stmt.isNull(_columnIndexOfDisplayName)
              && _stmt.isNull(_columnIndexOfAvatarKey) &&
              _stmt.isNull(_columnIndexOfAvatarPath) && _stmt.isNull(_columnIndexOfLinkedToContacts)
              && _stmt.isNull(_columnIndexOfLastUpdateMs) && _stmt.isNull(_columnIndexOfLinkedContactId)
              && _stmt.isNull(_columnIndexOfShortName) && _stmt.isNull(_columnIndexOfItsMe)
              && _stmt.isNull(_columnIndexOfContactAvatarUrl) &&
              _stmt.isNull(_columnIndexOfContactDisplayName) && _stmt.isNull(_columnIndexOfIsComputedAvatar)
              && _stmt.isNull(_columnIndexOfIsNetworkBot) && _stmt.isNull(_columnIndexOfIsBridgeBot)
              && _stmt.isNull(_columnIndexOfIsPerMessageProfile)) {
            // `continue` moves to the next row. Only the member part of this row is dropped.
            continue
          }
          val _item_1: MemberEntity
          val _tmpAccountId_1: String?
          if (_stmt.isNull(_columnIndexOfAccountId_1)) {
            _tmpAccountId_1 = null
          } else {
            _tmpAccountId_1 = _stmt.getText(_columnIndexOfAccountId_1)
          }
          val _tmpAvatarUrl_1: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl_1)) {
            _tmpAvatarUrl_1 = null
          } else {
            _tmpAvatarUrl_1 = _stmt.getText(_columnIndexOfAvatarUrl_1)
          }
          val _tmpProtocol_1: String?
          if (_stmt.isNull(_columnIndexOfProtocol_1)) {
            _tmpProtocol_1 = null
          } else {
            _tmpProtocol_1 = _stmt.getText(_columnIndexOfProtocol_1)
          }
          val _tmpId: String
          // id, roomOrScopeId and displayName are read as required text once a member is known to
          // be present.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRoomOrScopeId: String
          _tmpRoomOrScopeId = _stmt.getText(_columnIndexOfRoomOrScopeId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpAvatarKey: String?
          if (_stmt.isNull(_columnIndexOfAvatarKey)) {
            _tmpAvatarKey = null
          } else {
            _tmpAvatarKey = _stmt.getText(_columnIndexOfAvatarKey)
          }
          val _tmpAvatarPath: String?
          if (_stmt.isNull(_columnIndexOfAvatarPath)) {
            _tmpAvatarPath = null
          } else {
            _tmpAvatarPath = _stmt.getText(_columnIndexOfAvatarPath)
          }
          val _tmpLinkedToContacts: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfLinkedToContacts).toInt()
          _tmpLinkedToContacts = _tmp_23 != 0
          // lastUpdateMs is required, while most other member fields may be NULL.
          val _tmpLastUpdateMs: Long
          _tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
          val _tmpLinkedContactId: String?
          if (_stmt.isNull(_columnIndexOfLinkedContactId)) {
            _tmpLinkedContactId = null
          } else {
            _tmpLinkedContactId = _stmt.getText(_columnIndexOfLinkedContactId)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          // itsMe, isComputedAvatar, isNetworkBot and isBridgeBot keep NULL as null instead of
          // false.
          val _tmpItsMe: Boolean?
          val _tmp_24: Int?
          if (_stmt.isNull(_columnIndexOfItsMe)) {
            _tmp_24 = null
          } else {
            _tmp_24 = _stmt.getLong(_columnIndexOfItsMe).toInt()
          }
          _tmpItsMe = _tmp_24?.let { it != 0 }
          val _tmpContactAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfContactAvatarUrl)) {
            _tmpContactAvatarUrl = null
          } else {
            _tmpContactAvatarUrl = _stmt.getText(_columnIndexOfContactAvatarUrl)
          }
          val _tmpContactDisplayName: String?
          if (_stmt.isNull(_columnIndexOfContactDisplayName)) {
            _tmpContactDisplayName = null
          } else {
            _tmpContactDisplayName = _stmt.getText(_columnIndexOfContactDisplayName)
          }
          val _tmpIsComputedAvatar: Boolean?
          val _tmp_25: Int?
          if (_stmt.isNull(_columnIndexOfIsComputedAvatar)) {
            _tmp_25 = null
          } else {
            _tmp_25 = _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt()
          }
          _tmpIsComputedAvatar = _tmp_25?.let { it != 0 }
          val _tmpIsNetworkBot: Boolean?
          val _tmp_26: Int?
          if (_stmt.isNull(_columnIndexOfIsNetworkBot)) {
            _tmp_26 = null
          } else {
            _tmp_26 = _stmt.getLong(_columnIndexOfIsNetworkBot).toInt()
          }
          _tmpIsNetworkBot = _tmp_26?.let { it != 0 }
          val _tmpIsBridgeBot: Boolean?
          val _tmp_27: Int?
          if (_stmt.isNull(_columnIndexOfIsBridgeBot)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.getLong(_columnIndexOfIsBridgeBot).toInt()
          }
          _tmpIsBridgeBot = _tmp_27?.let { it != 0 }
          // isPerMessageProfile is required, and a NULL would not be kept as null here.
          val _tmpIsPerMessageProfile: Boolean
          val _tmp_28: Int
          _tmp_28 = _stmt.getLong(_columnIndexOfIsPerMessageProfile).toInt()
          _tmpIsPerMessageProfile = _tmp_28 != 0
          // The argument order follows the MemberEntity constructor. For example, accountId is
          // third here but first in the member column list.
          _item_1 =
              MemberEntity(_tmpId,_tmpRoomOrScopeId,_tmpAccountId_1,_tmpDisplayName,_tmpAvatarKey,_tmpAvatarPath,_tmpLinkedToContacts,_tmpLastUpdateMs,_tmpLinkedContactId,_tmpShortName,_tmpItsMe,_tmpAvatarUrl_1,_tmpContactAvatarUrl,_tmpContactDisplayName,_tmpIsComputedAvatar,_tmpProtocol_1,_tmpIsNetworkBot,_tmpIsBridgeBot,_tmpIsPerMessageProfile)
          _tmpValue.add(_item_1)
        }
        // An empty result set returns an empty map, not null.
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
