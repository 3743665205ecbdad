/*
 * Runs one of two unrelated statements on a connection, picked by the mode that each constructor
 * fixes. The messageId constructor selects mode 0, which deletes that message's ScheduledMessages
 * rows and returns Unit. The other constructor selects mode 1 and keeps only now. invoke then
 * returns an ArrayList of at most 100 ChatPreviewEntity rows joined to Breadcrumb, ranked by send
 * count weighted for recency. Because invoke is typed Any, callers must cast the result to match
 * the constructor they used.
 */
package com.fenlavel.database.persistent.messages

import app.chatpreview.MuteReason
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDao2
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import converters.deserializeList
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import androidx.room.util.lowered.CursorUtil
import androidx.sqlite.SQLiteConnection

/**
 * The primary constructor is private, so mode is only ever 0 or 1, and value holds a messageId in
 * mode 0 and a timestamp in mode 1.
 */
public class MessageQueryBlock private constructor(
  // 0 deletes a scheduled message, any other value loads the chats most often sent to
  private val mode: Int,
  private val value: Long,
) : (SQLiteConnection) -> Any {
  /**
   * Selects mode 0; value carries the messageId unchanged.
   */
  public constructor(messageId: Long) : this(0, messageId)

  /**
   * dao is neither stored nor read; only now reaches invoke.
   */
  internal constructor(now: Long, dao: ChatPreviewDao2) : this(1, now)

  /**
   * Returns Unit in mode 0 and an ArrayList<ChatPreviewEntity> otherwise; any mode other than 0
   * takes the query branch.
   */
  override fun invoke(_connection: SQLiteConnection): Any {
    when (mode) {
      0 -> {
        val messageId = value
        // Deletes every row with that messageId; when none match, step still completes and Unit is
        // returned.
        val _stmt = _connection.prepare("delete from ScheduledMessages where messageId = ?")
        try {
          var _argIndex = 1
          // The single placeholder is bound at index 1, since SQLite parameter indexes start at 1.
          _stmt.bindLong(_argIndex, messageId)
          _stmt.step()
        } finally {
          // finally closes the statement even when binding or step throws.
          _stmt.close()
        }
        return Unit
      }
      else -> {
        val now = value
        // A room qualifies when its Breadcrumb has sent_count above 0, sent_last newer than now
        // minus 15552000000 (which is 6 × 2592000000), and isReadOnly of 0 or NULL. Rooms without
        // a Breadcrumb row drop out through the inner JOIN.
        val _stmt = _connection.prepare(
          """
            |
            |        SELECT ChatPreview.*
            |        FROM ChatPreview
            |        JOIN Breadcrumb B on ChatPreview.roomId = B.id
            |        WHERE B.sent_count > 0
            |          AND B.sent_last > ? - 15552000000
            |          AND (isReadOnly = 0 OR isReadOnly IS NULL)
            |        ORDER BY (B.sent_count * 1.0 * 2592000000) / (2592000000 + (? - B.sent_last)) DESC, B.sent_last DESC, ChatPreview.timestamp DESC
            |        LIMIT ?
            |    """.trimMargin(),
        )
        try {
          var _argIndex = 1
          // The first now sets the cutoff in the WHERE clause: with now = 20000000000, only rows
          // whose sent_last exceeds 4448000000 pass.
          _stmt.bindLong(_argIndex, now)
          _argIndex = 2
          // The second now feeds the ranking score sent_count × 2592000000 / (2592000000 + now −
          // sent_last). The * 1.0 makes SQLite divide as reals instead of truncating integers. For
          // example, 10 sends with sent_last equal to now score 10, the same 10 sends aged
          // 2592000000 score 5, and 4 sends aged 0 score 4, so older activity fades but is not cut
          // off. Ties fall back to sent_last, then ChatPreview.timestamp, newest first.
          _stmt.bindLong(_argIndex, now)
          _argIndex = 3
          // The limit is fixed here, not taken from the caller, so at most 100 previews come back.
          _stmt.bindLong(_argIndex, 100)
          // Every column index is looked up by name once, before the first step. A name missing
          // from ChatPreview.* makes getColumnIndexOrThrow throw before any row is read, so this
          // list must track the table's columns.
          val _columnIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_stmt, "chatId")
          val _columnIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_stmt, "roomId")
          val _columnIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_stmt, "accountId")
          val _columnIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_stmt, "loginId")
          val _columnIndexOfLastEventId = CursorUtil.getColumnIndexOrThrow(_stmt, "lastEventId")
          val _columnIndexOfPreviewEventOrder = CursorUtil.getColumnIndexOrThrow(_stmt, "previewEventOrder")
          val _columnIndexOfSenderEntityId = CursorUtil.getColumnIndexOrThrow(_stmt, "senderEntityId")
          val _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "subTitle")
          val _columnIndexOfMessagePreview = CursorUtil.getColumnIndexOrThrow(_stmt, "messagePreview")
          val _columnIndexOfImagePreviewMetadata = CursorUtil.getColumnIndexOrThrow(_stmt, "imagePreviewMetadata")
          val _columnIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_stmt, "senderName")
          val _columnIndexOfSenderUrl = CursorUtil.getColumnIndexOrThrow(_stmt, "senderUrl")
          val _columnIndexOfSenderIsMe = CursorUtil.getColumnIndexOrThrow(_stmt, "senderIsMe")
          val _columnIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp")
          val _columnIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_stmt, "avatarUrl")
          val _columnIndexOfAvatarTintColor = CursorUtil.getColumnIndexOrThrow(_stmt, "avatarTintColor")
          val _columnIndexOfPreviewIsTranscription = CursorUtil.getColumnIndexOrThrow(_stmt, "previewIsTranscription")
          val _columnIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_stmt, "protocol")
          val _columnIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite")
          val _columnIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_stmt, "isRead")
          val _columnIndexOfIsMarkedUnread = CursorUtil.getColumnIndexOrThrow(_stmt, "isMarkedUnread")
          val _columnIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_stmt, "unreadCount")
          val _columnIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(_stmt, "isMentioned")
          val _columnIndexOfIsLowPriority = CursorUtil.getColumnIndexOrThrow(_stmt, "isLowPriority")
          val _columnIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_stmt, "isArchived")
          val _columnIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_stmt, "isMuted")
          val _columnIndexOfMuteReasons = CursorUtil.getColumnIndexOrThrow(_stmt, "muteReasons")
          val _columnIndexOfIsEffectivelyMuted = CursorUtil.getColumnIndexOrThrow(_stmt, "isEffectivelyMuted")
          val _columnIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_stmt, "isPinned")
          val _columnIndexOfIsInvite = CursorUtil.getColumnIndexOrThrow(_stmt, "isInvite")
          val _columnIndexOfIsMessageRequest = CursorUtil.getColumnIndexOrThrow(_stmt, "isMessageRequest")
          val _columnIndexOfHideFromInbox = CursorUtil.getColumnIndexOrThrow(_stmt, "hideFromInbox")
          val _columnIndexOfMessageSendStatus = CursorUtil.getColumnIndexOrThrow(_stmt, "messageSendStatus")
          val _columnIndexOfOneToOne = CursorUtil.getColumnIndexOrThrow(_stmt, "oneToOne")
          val _columnIndexOfHasDraft = CursorUtil.getColumnIndexOrThrow(_stmt, "hasDraft")
          val _columnIndexOfHasPendingScheduledSend = CursorUtil.getColumnIndexOrThrow(_stmt, "hasPendingScheduledSend")
          val _columnIndexOfReaction = CursorUtil.getColumnIndexOrThrow(_stmt, "reaction")
          val _columnIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_stmt, "isEncrypted")
          val _columnIndexOfBridgeName = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgeName")
          val _columnIndexOfIsComputedTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "isComputedTitle")
          val _columnIndexOfHeroes = CursorUtil.getColumnIndexOrThrow(_stmt, "heroes")
          val _columnIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_stmt, "memberCount")
          val _columnIndexOfBridgeRoomType = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgeRoomType")
          val _columnIndexOfDoneUpdatedAt = CursorUtil.getColumnIndexOrThrow(_stmt, "doneUpdatedAt")
          val _columnIndexOfBecameReadTs = CursorUtil.getColumnIndexOrThrow(_stmt, "becameReadTs")
          val _columnIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_stmt, "isReadOnly")
          val _columnIndexOfJoinRule = CursorUtil.getColumnIndexOrThrow(_stmt, "joinRule")
          val _columnIndexOfBridgebot = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgebot")
          val _columnIndexOfBridgeStateSender = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgeStateSender")
          val _columnIndexOfLastReminder = CursorUtil.getColumnIndexOrThrow(_stmt, "lastReminder")
          val _columnIndexOfCurrentReminder = CursorUtil.getColumnIndexOrThrow(_stmt, "currentReminder")
          val _columnIndexOfIsMergedChat = CursorUtil.getColumnIndexOrThrow(_stmt, "isMergedChat")
          // The network_ columns, and the two unread_starting_point_ columns after them, are read
          // as groups and rebuilt below into NetworkInfo2 and CachedStartingPoint.
          val _columnIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_stmt, "network_id")
          val _columnIndexOfNetworkDisplayName = CursorUtil.getColumnIndexOrThrow(_stmt, "network_displayName")
          val _columnIndexOfNetworkAvatarUrl = CursorUtil.getColumnIndexOrThrow(_stmt, "network_avatarUrl")
          val _columnIndexOfNetworkExternalUrl = CursorUtil.getColumnIndexOrThrow(_stmt, "network_externalUrl")
          val _columnIndexOfNetworkMigrated = CursorUtil.getColumnIndexOrThrow(_stmt, "network__migrated")
          val _columnIndexOfStartingPointMessageId = CursorUtil.getColumnIndexOrThrow(_stmt, "unread_starting_point_messageId")
          val _columnIndexOfStartingPointMessageOffset = CursorUtil.getColumnIndexOrThrow(_stmt, "unread_starting_point_messageOffset")
          val _result = ArrayList<ChatPreviewEntity>()
          // step returns true once per row and false after the last, so an empty result leaves
          // _result as an empty list.
          while (_stmt.step()) {
            // Integer columns come back as Long and are narrowed with toInt() where an Int is
            // needed, as for chatId here.
            val _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
            // Nullable columns are tested with isNull first so a NULL cell becomes a Kotlin null.
            // Columns read without that test, such as title, avatarUrl and protocol, pass non-null
            // values.
            val _tmpRoomId = if (_stmt.isNull(_columnIndexOfRoomId)) null else _stmt.getText(_columnIndexOfRoomId)
            val _tmpAccountId = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.getText(_columnIndexOfAccountId)
            val _tmpLoginId = if (_stmt.isNull(_columnIndexOfLoginId)) null else _stmt.getText(_columnIndexOfLoginId)
            val _tmpLastEventId = if (_stmt.isNull(_columnIndexOfLastEventId)) null else _stmt.getText(_columnIndexOfLastEventId)
            val _tmpPreviewEventOrder = if (_stmt.isNull(_columnIndexOfPreviewEventOrder)) null else _stmt.getLong(_columnIndexOfPreviewEventOrder)
            val _tmpSenderEntityId = if (_stmt.isNull(_columnIndexOfSenderEntityId)) null else _stmt.getText(_columnIndexOfSenderEntityId)
            val _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpSubTitle = if (_stmt.isNull(_columnIndexOfSubTitle)) null else _stmt.getText(_columnIndexOfSubTitle)
            val _tmpMessagePreview = if (_stmt.isNull(_columnIndexOfMessagePreview)) null else _stmt.getText(_columnIndexOfMessagePreview)
            val _tmpImagePreviewMetadata = if (_stmt.isNull(_columnIndexOfImagePreviewMetadata)) null else _stmt.getText(_columnIndexOfImagePreviewMetadata)
            val _tmpSenderName = if (_stmt.isNull(_columnIndexOfSenderName)) null else _stmt.getText(_columnIndexOfSenderName)
            val _tmpSenderUrl = if (_stmt.isNull(_columnIndexOfSenderUrl)) null else _stmt.getText(_columnIndexOfSenderUrl)
            // Booleans are stored as integers: 0 reads as false and any other value as true, so 1
            // and 2 both give true.
            val _tmpSenderIsMe = _stmt.getLong(_columnIndexOfSenderIsMe).toInt() != 0
            val _tmpTimestamp = if (_stmt.isNull(_columnIndexOfTimestamp)) null else _stmt.getLong(_columnIndexOfTimestamp)
            val _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
            val _tmpAvatarTintColor = _stmt.getLong(_columnIndexOfAvatarTintColor).toInt()
            val _tmpPreviewIsTranscription = _stmt.getLong(_columnIndexOfPreviewIsTranscription).toInt() != 0
            val _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
            val _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
            val _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt() != 0
            val _tmpIsMarkedUnread = _stmt.getLong(_columnIndexOfIsMarkedUnread).toInt() != 0
            val _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
            val _tmpIsMentioned = _stmt.getLong(_columnIndexOfIsMentioned).toInt() != 0
            val _tmpIsLowPriority = _stmt.getLong(_columnIndexOfIsLowPriority).toInt() != 0
            val _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
            val _tmpIsMuted = _stmt.getLong(_columnIndexOfIsMuted).toInt() != 0
            // muteReasons is stored as text and decoded by deserializeList into a
            // List<MuteReason>?; a NULL cell is handed over as null.
            val _tmpMuteReasons: List<MuteReason>? = deserializeList(
              if (_stmt.isNull(_columnIndexOfMuteReasons)) null else _stmt.getText(_columnIndexOfMuteReasons),
            )
            val _tmpIsEffectivelyMuted = _stmt.getLong(_columnIndexOfIsEffectivelyMuted).toInt() != 0
            val _tmpIsPinned = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
            val _tmpIsInvite = _stmt.getLong(_columnIndexOfIsInvite).toInt() != 0
            val _tmpIsMessageRequest = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt() != 0
            val _tmpHideFromInbox = _stmt.getLong(_columnIndexOfHideFromInbox).toInt() != 0
            // messageSendStatus stays a nullable Int code, so a NULL status remains distinct from
            // 0.
            val _tmpMessageSendStatus: Int? =
              if (_stmt.isNull(_columnIndexOfMessageSendStatus)) null else _stmt.getLong(_columnIndexOfMessageSendStatus).toInt()
            val _tmpOneToOne = _stmt.getLong(_columnIndexOfOneToOne).toInt() != 0
            val _tmpHasDraft = _stmt.getLong(_columnIndexOfHasDraft).toInt() != 0
            val _tmpHasPendingScheduledSend = _stmt.getLong(_columnIndexOfHasPendingScheduledSend).toInt() != 0
            val _tmpReaction = if (_stmt.isNull(_columnIndexOfReaction)) null else _stmt.getText(_columnIndexOfReaction)
            val _tmpIsEncrypted = _stmt.getLong(_columnIndexOfIsEncrypted).toInt() != 0
            val _tmpBridgeName = if (_stmt.isNull(_columnIndexOfBridgeName)) null else _stmt.getText(_columnIndexOfBridgeName)
            // isComputedTitle keeps three states: NULL stays null, 0 becomes false and anything
            // else true.
            val _tmp_1: Int? =
              if (_stmt.isNull(_columnIndexOfIsComputedTitle)) null else _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
            val _tmpIsComputedTitle: Boolean? = _tmp_1?.let { it != 0 }
            // heroes is text decoded by deserializeList into a List<Hero>?, the same way as
            // muteReasons.
            val _tmp_2: String? = if (_stmt.isNull(_columnIndexOfHeroes)) null else _stmt.getText(_columnIndexOfHeroes)
            val _tmpHeroes: List<Hero>? = deserializeList(_tmp_2)
            val _tmpMemberCount = if (_stmt.isNull(_columnIndexOfMemberCount)) null else _stmt.getLong(_columnIndexOfMemberCount)
            val _tmpBridgeRoomType = if (_stmt.isNull(_columnIndexOfBridgeRoomType)) null else _stmt.getText(_columnIndexOfBridgeRoomType)
            val _tmpDoneUpdatedAt = if (_stmt.isNull(_columnIndexOfDoneUpdatedAt)) null else _stmt.getLong(_columnIndexOfDoneUpdatedAt)
            val _tmpBecameReadTs = if (_stmt.isNull(_columnIndexOfBecameReadTs)) null else _stmt.getLong(_columnIndexOfBecameReadTs)
            // isReadOnly uses the same three-state mapping. Since the WHERE clause only admits 0
            // or NULL, every row here gets false or null.
            val _tmp_3: Int? =
              if (_stmt.isNull(_columnIndexOfIsReadOnly)) null else _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
            val _tmpIsReadOnly: Boolean? = _tmp_3?.let { it != 0 }
            val _tmpJoinRule = if (_stmt.isNull(_columnIndexOfJoinRule)) null else _stmt.getText(_columnIndexOfJoinRule)
            val _tmpBridgebot = if (_stmt.isNull(_columnIndexOfBridgebot)) null else _stmt.getText(_columnIndexOfBridgebot)
            val _tmpBridgeStateSender =
              if (_stmt.isNull(_columnIndexOfBridgeStateSender)) null else _stmt.getText(_columnIndexOfBridgeStateSender)
            // lastReminder has no isNull check and yields a non-null Long, while currentReminder
            // keeps its NULL check.
            val _tmpLastReminder = _stmt.getLong(_columnIndexOfLastReminder)
            val _tmpCurrentReminder: Long? =
              if (_stmt.isNull(_columnIndexOfCurrentReminder)) null else _stmt.getLong(_columnIndexOfCurrentReminder)
            val _tmpIsMergedChat = _stmt.getLong(_columnIndexOfIsMergedChat).toInt() != 0
            // network is null only when all five network_ columns are NULL. If any one holds a
            // value, the object is built, and network_id and network__migrated are then read
            // without NULL checks.
            val _tmpNetwork: NetworkInfo2?
            if (_stmt.isNull(_columnIndexOfNetworkId) &&
              _stmt.isNull(_columnIndexOfNetworkDisplayName) &&
              _stmt.isNull(_columnIndexOfNetworkAvatarUrl) &&
              _stmt.isNull(_columnIndexOfNetworkExternalUrl) &&
              _stmt.isNull(_columnIndexOfNetworkMigrated)
            ) {
              _tmpNetwork = null
            } else {
              val _tmpId = _stmt.getText(_columnIndexOfNetworkId)
              val _tmpDisplayName =
                if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) null else _stmt.getText(_columnIndexOfNetworkDisplayName)
              val _tmpNetworkAvatarUrl =
                if (_stmt.isNull(_columnIndexOfNetworkAvatarUrl)) null else _stmt.getText(_columnIndexOfNetworkAvatarUrl)
              val _tmpExternalUrl =
                if (_stmt.isNull(_columnIndexOfNetworkExternalUrl)) null else _stmt.getText(_columnIndexOfNetworkExternalUrl)
              val _tmpMigrated = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
              _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpNetworkAvatarUrl, _tmpExternalUrl, _tmpMigrated)
            }
            val _tmpUnreadStartingPoint: CachedStartingPoint?
            if (_stmt.isNull(_columnIndexOfStartingPointMessageId) && _stmt.isNull(_columnIndexOfStartingPointMessageOffset)) {
              _tmpUnreadStartingPoint = null
            } else {
              val _tmpMessageId = _stmt.getText(_columnIndexOfStartingPointMessageId)
              val _tmpMessageOffset = _stmt.getLong(_columnIndexOfStartingPointMessageOffset).toInt()
              _tmpUnreadStartingPoint = CachedStartingPoint(_tmpMessageId, _tmpMessageOffset)
            }
            // Arguments are positional, so their order must match ChatPreviewEntity's constructor.
            // This order differs from the column reads above, with network before bridgeName and
            // the unread starting point before lastReminder.
            _result.add(
              ChatPreviewEntity(
                _tmpChatId, _tmpRoomId, _tmpAccountId, _tmpLoginId, _tmpLastEventId, _tmpPreviewEventOrder,
                _tmpSenderEntityId, _tmpTitle, _tmpSubTitle, _tmpMessagePreview, _tmpImagePreviewMetadata,
                _tmpSenderName, _tmpSenderUrl, _tmpSenderIsMe, _tmpTimestamp, _tmpAvatarUrl, _tmpAvatarTintColor,
                _tmpPreviewIsTranscription, _tmpProtocol, _tmpIsFavorite, _tmpIsRead, _tmpIsMarkedUnread,
                _tmpUnreadCount, _tmpIsMentioned, _tmpIsLowPriority, _tmpIsArchived, _tmpIsMuted, _tmpMuteReasons,
                _tmpIsEffectivelyMuted, _tmpIsPinned, _tmpIsInvite, _tmpIsMessageRequest, _tmpHideFromInbox,
                _tmpMessageSendStatus, _tmpOneToOne, _tmpHasDraft, _tmpHasPendingScheduledSend, _tmpReaction,
                _tmpIsEncrypted, _tmpNetwork, _tmpBridgeName, _tmpIsComputedTitle, _tmpHeroes, _tmpMemberCount,
                _tmpBridgeRoomType, _tmpDoneUpdatedAt, _tmpBecameReadTs, _tmpIsReadOnly, _tmpJoinRule,
                _tmpBridgebot, _tmpBridgeStateSender, _tmpUnreadStartingPoint, _tmpLastReminder,
                _tmpCurrentReminder, _tmpIsMergedChat,
              ),
            )
          }
          // The list keeps the SQL order, highest score first.
          return _result
        } finally {
          // Runs on both the normal return and an exception from any read.
          _stmt.close()
        }
      }
    }
  }
}
