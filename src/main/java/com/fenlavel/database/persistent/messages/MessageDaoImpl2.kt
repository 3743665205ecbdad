/*
 * Runs the app's message and chat searches against its Room SQLite database and turns the result
 * rows into search results. Most search methods build one SQL string. Each IN list in it gets one
 * placeholder per list entry. The method then hands the text, the list sizes and the filter values
 * to a query object or lambda, which Room's performSuspending runs on a connection; the values
 * must be bound in the order their placeholders appear. Nearly every query repeats the same chat
 * filter: chat id, protocols, network, bridge, account, label and a row of view flags. The
 * MessageSearchDao overrides at the end adapt their arguments to these methods and map each row
 * type onto MediaMessageSearchResult.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.EntityUpsertAdapter
import androidx.room.AmbiguousColumnResolver
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.MuteReason
import com.fenlavel.database.persistent.matrix.rooms.Hero
import app.chat.util.ChatUtils
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.camera.camera2.internal.z1_2
import androidx.collection.ArrayMap
import com.google.android.gms.internal.mlkit_vision_label.db_2
import converters.deserializeList
import waveform.stringToWaveformList
import app.chat.store.ConnectionBlock
import androidx.compose.animation.core.MergedCallback
import androidx.compose.material3.internal.g2_2
import androidx.camera.camera2.internal.m0_2
import androidx.room.util.a_2
import sqlutil.ComposeErrors
import androidx.room.coroutines.createFlow
import com.fenlavel.chat.booper.ui.compose.components.SenderSearchQuery
import kotlinx.coroutines.flow.Flow
import app.inbox.InboxPreview
import app.inbox.PreviewUser
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.util.toChatPreview

/**
 * The fields are the database handle, held twice, and the two FTS adapters. All are vals set once
 * in the constructor, and the search methods build their SQL text and statements inside each call.
 * Reads mostly hand Room's performSuspending the pair read-only true and transaction false, which
 * Room takes in that order as isReadOnly and inTransaction. The writes pass false and true.
 * countMessagesInRoom is a read that also passes the write pair.
 */
@Suppress("ktlint", "RedundantSuppression", "RedundantUnitReturnType", "UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
public class MessageDaoImpl2(
  __db: RoomDatabase,
) : MessageSearchDao {
  /**
   * Both __db and database hold the RoomDatabase given to the constructor. queryMessagesBefore,
   * queryMessagesByAccount and queryMessagesSince run on __db, and the other methods use database.
   * Both names point at one instance, so the split does not change which tables a query sees.
   * Replacing one field without the other would divide the methods between two databases.
   */
  public val __db: RoomDatabase = __db

  public val database: RoomDatabase = __db

  /**
   * Only insertMessageRecord uses this adapter. It writes one LinkPreviewFtsEntity per call inside
   * a write transaction, and the adapter's own insert statement decides what happens when a row
   * conflicts.
   */
  internal val queryAdapter: LinkPreviewFtsInsertAdapter = LinkPreviewFtsInsertAdapter()

  /**
   * Room's EntityUpsertAdapter first runs the insert adapter. When a row's insert fails on a
   * unique constraint, it runs the update adapter for that row instead, so insertMessages can hand
   * in rows that already exist without the call failing. Only insertMessages uses this field.
   */
  internal val scopeHolder: EntityUpsertAdapter<VisualMediaFts> = EntityUpsertAdapter(VisualMediaFtsInsertAdapter(), VisualMediaFtsUpdateAdapter())

  public companion object {
    /** Appends one placeholder per value of [values] to [builder], then [tail]; the value count. */
    internal fun placeholdersFor(values: List<*>, builder: StringBuilder, vararg tail: String): Int {
      // Room's appendPlaceholders writes the question marks separated by commas, and each tail
      // string then follows in the order given. Example: values of size 3 and the tails ") OR ("
      // and "?" add "?,?,?) OR (?" and return 3. Callers pass that count to their query object, so
      // it binds exactly that many list values. An empty list writes no marks, which leaves "IN
      // ()". SQLite accepts that as an empty set with no members, so the IN test is false for
      // every row.
      appendPlaceholders(builder, values.size)
      tail.forEach { builder.append(it) }
      return values.size
    }

    // Turns stored echo_state text back into a LocalEchoState by exact, case-sensitive comparison
    // with each constant's name, so "sent" would not match SENT. Any unknown text throws
    // IllegalArgumentException. Inside loadMessages that exception ends the whole load; rows read
    // before the bad one have already been put into the map and stay there.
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

    // Reads the membership_type column, index 136 in loadMessages. The NULL test happens at the
    // call site, so this function is only reached with text. An unknown name throws
    // IllegalArgumentException rather than falling back to a default, which ends the row read and
    // the statement's loop with it.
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

    // Writes a MessageContentType as its constant name, which is the form the type columns store
    // and the string-to-enum function below reads back; the two are inverses for all 21 constants.
    // queryMessagesSince binds its messageTypes list through it. The when is an exhaustive
    // expression with no else, so adding a constant fails to compile until it gets a branch here.
    // The reverse direction needs its own new branch, or rows with that value will throw when
    // read.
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

    // The inverse of the function above, covering the same 21 names in a different order.
    // loadMessages calls it for the type column (index 19, read with no NULL test) and for
    // editedType (30, only when it is not NULL). queryMessagesByAccount and queryMessagesSince
    // call it for their result type columns. A stored name with no branch here throws
    // IllegalArgumentException and aborts the query it appears in.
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

    // Used for three columns in loadMessages: expiry_type (49), expirystate_type (137) and
    // action_timerType (141). Only AFTER_READ and AFTER_SEND are accepted; any other stored text,
    // including an empty value, throws IllegalArgumentException instead of producing a null
    // expiry.
    @JvmStatic
    public fun __MessageExpiryType_stringToEnum(_value: String): MessageExpiryType = when (_value) {
      "AFTER_READ" -> MessageExpiryType.AFTER_READ
      "AFTER_SEND" -> MessageExpiryType.AFTER_SEND
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    // Reads the messageSource column (index 4 in loadMessages). It stays null when the column is
    // NULL because the caller tests first. The seven accepted names must match exactly; a name
    // outside them throws and stops the load.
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

    // Runs _sql on the given connection and groups the joined rows into a map from chat preview to
    // its members. _dhList must equal _grouping.size and extraActivityRoomIds must equal
    // _inQueryRoomId.size. The two lists are bound first, and every later position is a fixed
    // offset plus those two counts, so a wrong count shifts all 26 later values off their
    // placeholders. The SQL must select every name given to AmbiguousColumnResolver below. Their
    // order in the SELECT does not matter, because indices are resolved by name.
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
      // The statement is prepared before the try. The finally at the end closes it after a normal
      // return and after any exception from binding or reading, so the connection is not left with
      // an open statement.
      val _stmt: SQLiteStatement = _tmp.prepare(_sql)
      try {
        // Placeholders are numbered from 1. The _grouping values, which queryMessagesWithoutState
        // fills with its sender ids, take positions 1 through _dhList, one text each in list
        // order, matching the Sender.id IN list that opens that SQL.
        var _argIndex: Int = 1
        for (_item: String in _grouping) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The position is recomputed from _dhList rather than taken from the loop's counter, so
        // the two agree only when _dhList is the list's size. Example: 3 ids fill positions 1 to
        // 3, and this protocol-filter flag lands at 4. True binds 1, which turns on the test that
        // a chat's protocol is in the list.
        _argIndex = 1 + _dhList
        _stmt.bindLong(_argIndex, (if (_portalGroupServiceProvider) 1L else 0L))
        // The second list starts right after the flag. With 3 ids and 2 protocol values, the
        // protocols go to positions 5 and 6. Every fixed offset below then grows by 5, the sum of
        // the two counts, so the LIMIT ends up at 33.
        _argIndex = 2 + _dhList
        for (_item: String in _inQueryRoomId) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // This flag follows the protocol list, at position 7 in the 3-plus-2 example. A nonzero
        // value lets chats whose protocol is NULL through the protocol clause alongside the listed
        // protocols. Zero keeps them out whenever the protocol filter is on, and has no effect
        // when it is off.
        _argIndex = 2 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (_participantIdInSenderPredicate) 1L else 0L))
        // The network clause reads (? IS NULL AND (? = 0 OR network_id IS NULL)) OR network_id =
        // ?, and activeSpaceId fills both outer placeholders. A null id with flag 0 passes every
        // chat, and a null id with flag 1 passes only chats with a NULL network_id. A non-null id
        // passes only chats whose network_id equals it, and the flag is then ignored.
        _argIndex = 3 + _dhList + extraActivityRoomIds
        if (activeSpaceId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, activeSpaceId)
        }
        _argIndex = 4 + _dhList + extraActivityRoomIds
        // _mutableGroupPredicate is the flag between the two copies of activeSpaceId, so it only
        // matters when activeSpaceId is null. True then narrows the result to chats with no
        // network at all.
        _stmt.bindLong(_argIndex, (if (_mutableGroupPredicate) 1L else 0L))
        _argIndex = 5 + _dhList + extraActivityRoomIds
        if (activeSpaceId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, activeSpaceId)
        }
        // The bridge clause reads ? IS NULL OR bridgeName = ?, and inviteIdRef fills it twice.
        // Null disables the clause; any text keeps only chats whose bridgeName is exactly that
        // text.
        _argIndex = 6 + _dhList + extraActivityRoomIds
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
        // The account clause uses inviteSrc three times. Null passes every chat. Otherwise a chat
        // passes when its accountId or its loginId equals the value, or when both are NULL, so
        // chats carrying neither id are never removed by this clause.
        _argIndex = 8 + _dhList + extraActivityRoomIds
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
        // _entry fills the label clause twice. Null passes every chat. A value keeps only chats
        // whose roomId has a RoomLabelAssignments row with that labelId; one matching assignment
        // is enough, however many labels the room has.
        _argIndex = 11 + _dhList + extraActivityRoomIds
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
        // signerPath drives the low-priority-only clause. When set, a chat passes only if it is
        // not a merged chat and is low priority, either by its own column or through a
        // SetLowPriorityInboxAction row setting low priority in state PENDING, SUCCESSFUL or
        // FAILED. It must also have no such row turning low priority off.
        _argIndex = 13 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (signerPath) 1L else 0L))
        // _vararg drives the clause ? = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1. When set,
        // low-priority chats drop out unless they are merged chats, which always stay.
        _argIndex = 14 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (_vararg) 1L else 0L))
        // queueInsertInTransaction drives the archived-only clause, and externalRoomsEnabled at
        // the next position drives its negation. Both count a chat as archived when isArchived is
        // 1, or when an ArchiveInboxAction with unarchive 0 in one of the four listed states has
        // an atOrder at or after the chat's previewEventOrder. When set, either clause also
        // rejects pinned chats.
        _argIndex = 15 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (queueInsertInTransaction) 1L else 0L))
        _argIndex = 16 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (externalRoomsEnabled) 1L else 0L))
        // deterministicProfileFlush keeps only chats marked unread or with an unreadCount above 0.
        // inspectionRequestId at the next position keeps only chats whose latest preview was not
        // sent by the user (senderIsMe 0). inspectorIdRef keeps only chats whose isReadOnly is 0
        // or NULL.
        _argIndex = 17 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (deterministicProfileFlush) 1L else 0L))
        _argIndex = 18 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (inspectionRequestId) 1L else 0L))
        _argIndex = 19 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (inspectorIdRef) 1L else 0L))
        // Position 20 is the inbox clause's first placeholder, ? = 0 OR (...). Binding 0 makes
        // that clause true for every chat, so positions 21 to 23 inside it cannot change the
        // result, whatever they hold. That includes the protocol flag, which is bound a second
        // time at 21.
        _argIndex = 20 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 21 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, (if (_portalGroupServiceProvider) 1L else 0L))
        _argIndex = 22 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 23 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        // Position 23 was the inbox clause's invite placeholder. Positions 24 to 27 feed four
        // clauses: message request or invite, not a message request, hidden from the inbox, and
        // not pinned. Binding 0 in each turns that clause off, so none of them removes a chat
        // here.
        _argIndex = 24 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 25 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 26 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 27 + _dhList + extraActivityRoomIds
        _stmt.bindLong(_argIndex, 0)
        // The last placeholder is LIMIT, fixed at 500. It counts joined rows, one per
        // chat-and-member pair, not chats: a chat with 10 matching members uses 10 of the 500.
        // With large groups, fewer chats come back, and the last chat read may carry only some of
        // its members.
        _argIndex = 28 + _dhList + extraActivityRoomIds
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
        // Each array the resolver returns is parallel to the name array given for that entity.
        // _columnIndices[0][k] is the result column holding the k-th chat preview name, so [0][53]
        // is network_id and [0][59] is unread_starting_point_messageOffset. A new chat preview
        // column needs its name in the first array and a read here at the same k.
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
        // accountId, avatarUrl and protocol exist in both ChatPreview and Sender, so the result
        // has two columns of each name. The resolver assigns the second entity's copies to [1][0]
        // through [1][2]. The _1 suffixed reads below therefore take the member's values, not the
        // chat's.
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
        // A LinkedHashMap keeps chats in the order their first row arrives. That order follows the
        // query's ORDER BY timestamp DESC, so callers iterating the map see the newest chat first.
        val _result: LinkedHashMap<ChatPreviewEntity, MutableList<MemberEntity>> =
            LinkedHashMap<ChatPreviewEntity, MutableList<MemberEntity>>()
        // Every row rebuilds the full ChatPreviewEntity, even when the same chat has already
        // appeared with another member. The map lookup below then merges the rows of one chat
        // under one key.
        while (_stmt.step()) {
          val _tmpKey: ChatPreviewEntity
          val _tmpChatId: Int
          // chatId is read as a Long and narrowed. toInt keeps the low 32 bits, so a stored value
          // outside the Int range would come back changed; for example, 2^32 + 5 reads as 5.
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
          // title is read with getText and no NULL test, as are avatarUrl and protocol further
          // down. The nullable text columns around them are tested first, so only these three are
          // treated as holding text for every chat.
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
          val _tmpSenderIsMe: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSenderIsMe).toInt()
          // Booleans are stored as integers. The value is narrowed to Int and any nonzero result
          // counts as true, so 1 and 2 both read as true and only 0 reads as false. The same
          // pattern repeats for every non-null flag below.
          _tmpSenderIsMe = _tmp != 0
          val _tmpTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          val _tmpAvatarUrl: String
          _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          val _tmpAvatarTintColor: Int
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
          val _tmpMuteReasons: List<MuteReason>?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfMuteReasons)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfMuteReasons)
          }
          // The raw JSON text goes to ChatUtils.decodeJsonList as it is, or null for a NULL
          // column, and the result is stored as muteReasons. The decoder alone decides what a NULL
          // column or malformed text becomes.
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
          val _tmpIsComputedTitle: Boolean?
          val _tmp_19: Int?
          if (_stmt.isNull(_columnIndexOfIsComputedTitle)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
          }
          // isComputedTitle is tri-state: a NULL column stays null, 0 becomes false and any other
          // integer becomes true. isReadOnly and the member's itsMe, isComputedAvatar,
          // isNetworkBot and isBridgeBot follow the same rule.
          _tmpIsComputedTitle = _tmp_19?.let { it != 0 }
          val _tmpHeroes: List<Hero>?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfHeroes)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfHeroes)
          }
          // Unlike muteReasons, heroes skip the decoder when the column is NULL. deserializeList
          // only ever sees non-null text here, and a NULL column gives null heroes directly.
          val _decodedList_1: List<Hero>? = _tmp_20?.let {
            deserializeList<Hero>(it)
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
          val _tmpLastReminder: Long
          // lastReminder is read as a plain Long with no NULL test, while currentReminder next to
          // it keeps NULL as null.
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
          // holds a value, the object is built with network_id read as text and network__migrated
          // as an Int, neither tested for NULL. A row with only network_displayName set therefore
          // still takes the non-null branch.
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
          // The unread starting point is null only when both of its columns are NULL. Otherwise
          // the message id is read as text and the offset as an Int, neither tested, and both go
          // into one CachedStartingPoint.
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
          // The arguments are positional and follow ChatPreviewEntity's parameter order, not the
          // column order. The network object sits between isEncrypted and bridgeName, and
          // unreadStartingPoint comes before lastReminder. Moving a column in the SQL needs no
          // change here, since the indices come from the resolver. Reordering the entity's
          // parameters would silently swap values of the same type.
          _tmpKey =
              ChatPreviewEntity(_tmpChatId,_tmpRoomId,_tmpAccountId,_tmpLoginId,_tmpLastEventId,_tmpPreviewEventOrder,_tmpSenderEntityId,_tmpTitle,_tmpSubTitle,_tmpMessagePreview,_tmpImagePreviewMetadata,_tmpSenderName,_tmpSenderUrl,_tmpSenderIsMe,_tmpTimestamp,_tmpAvatarUrl,_tmpAvatarTintColor,_tmpPreviewIsTranscription,_tmpProtocol,_tmpIsFavorite,_tmpIsRead,_tmpIsMarkedUnread,_tmpUnreadCount,_tmpIsMentioned,_tmpIsLowPriority,_tmpIsArchived,_tmpIsMuted,_tmpMuteReasons,_tmpIsEffectivelyMuted,_tmpIsPinned,_tmpIsInvite,_tmpIsMessageRequest,_tmpHideFromInbox,_tmpMessageSendStatus,_tmpOneToOne,_tmpHasDraft,_tmpHasPendingScheduledSend,_tmpReaction,_tmpIsEncrypted,_tmpNetwork,_tmpBridgeName,_tmpIsComputedTitle,_tmpHeroes,_tmpMemberCount,_tmpBridgeRoomType,_tmpDoneUpdatedAt,_tmpBecameReadTs,_tmpIsReadOnly,_tmpJoinRule,_tmpBridgebot,_tmpBridgeStateSender,_tmpUnreadStartingPoint,_tmpLastReminder,_tmpCurrentReminder,_tmpIsMergedChat)
          val _tmpValue: MutableList<MemberEntity>
          // Grouping relies on ChatPreviewEntity's equals and hashCode. Rows of one chat merge
          // only when every field read above compares equal, so two rows of the same chat that
          // differ in any column would become two keys. The new list is put into the map before
          // the member columns are examined.
          if (_result.containsKey(_tmpKey)) {
            _tmpValue = _result.getValue(_tmpKey)
          } else {
            _tmpValue = mutableListOf<MemberEntity>()
            _result.put(_tmpKey, _tmpValue)
          }
          // A row whose 19 member columns are all NULL adds no member. Its chat still stays in the
          // map with the list created above, so a chat can appear with an empty list.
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
          // id, roomOrScopeId and displayName are read with no NULL test; every other member
          // column keeps NULL as null.
          val _tmpId: String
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
          val _tmpIsPerMessageProfile: Boolean
          val _tmp_28: Int
          _tmp_28 = _stmt.getLong(_columnIndexOfIsPerMessageProfile).toInt()
          _tmpIsPerMessageProfile = _tmp_28 != 0
          // MemberEntity is also built positionally, in its own parameter order. id and
          // roomOrScopeId come before accountId, and avatarUrl sits after itsMe, so the argument
          // list does not follow the column array given to the resolver.
          _item_1 =
              MemberEntity(_tmpId,_tmpRoomOrScopeId,_tmpAccountId_1,_tmpDisplayName,_tmpAvatarKey,_tmpAvatarPath,_tmpLinkedToContacts,_tmpLastUpdateMs,_tmpLinkedContactId,_tmpShortName,_tmpItsMe,_tmpAvatarUrl_1,_tmpContactAvatarUrl,_tmpContactDisplayName,_tmpIsComputedAvatar,_tmpProtocol_1,_tmpIsNetworkBot,_tmpIsBridgeBot,_tmpIsPerMessageProfile)
          _tmpValue.add(_item_1)
        }
        // With no rows, the map is empty. Otherwise it has one entry per distinct chat preview,
        // with its members in row order.
        return _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Full-text search over link previews, joined with their messages, senders and chats,
  // filtered by the given chat, protocol, network, bridge, account, label and inbox view flags.
  public suspend fun queryMessagesBefore(
    beforeTimestamp: String,
    protocolFilter: List<String>,
    networkFilter: String?,
    bridgeNameFilter: String?,
    legacyAccountIdFilter: String?,
    accountIdFilter: String?,
    lowPriorityViewMode: Boolean,
    archivedViewMode: Boolean,
    pinnedViewMode: Boolean,
    unreadViewMode: Boolean,
    readOnlyViewMode: Boolean,
    inviteViewMode: Boolean,
    isMessageRequestViewMode: Boolean,
    isNotInMainList: Boolean,
    beforeSortingKey: Int?,
    limit: Int,
    includeLowPriority: Boolean,
    includeArchived: Boolean,
  ): List<LinkPreviewSearchResultTuple> {
    // The SQL has 31 placeholders plus one per protocolFilter entry, in this text order: MATCH,
    // two for the chat, the protocol flag, the protocols, and the null-protocol flag. Then come 10
    // for network, bridge, account and label, 15 for the view flags, and LIMIT. With 2 protocols
    // that makes 33, and PollResponseQuery must bind exactly that many values, in that order.
    val _stringBuilder: StringBuilder = StringBuilder()
    // Rows come from LinkPreview_FTS matched on its description column and joined to their message
    // by originalId and roomId. realSender is the Sender row of the message's contact in that room
    // with isPerMessageProfile 0. The per-message profile is found by the contact id in its
    // roomOrScopeId plus the message's perMessageSenderId, and IFNULL prefers its name and avatar.
    // In SQLite, CROSS JOIN with ON filters like an inner join and keeps the written join order.
    // Messages without a real Sender row drop out.
    _stringBuilder.append("\n    \n    SELECT FTS.url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, FTS.title AS linkTitle, FTS.description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n\n    FROM LinkPreview_FTS FTS\n    JOIN Messages AS M ON M.originalId = FTS.originalId AND M.roomId = FTS.roomId\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE FTS.description MATCH ?\n    AND ((? IS NULL OR R.chatId = ?) AND \n    (\n        (? = 0 OR R.protocol IN (")
    val _listSize: Int = protocolFilter.size
    // Writes one placeholder per protocolFilter entry, and _listSize is passed on so the query
    // object binds the same number. An empty list yields IN (), which matches no protocol, so with
    // the protocol flag on, only the null-protocol branch can pass a chat.
    appendPlaceholders(_stringBuilder, _listSize)
    _stringBuilder.append(") OR (")
    _stringBuilder.append("?")
    // The whole protocol clause reads ? = 0 OR R.protocol IN (...) OR (? != 0 AND R.protocol IS
    // NULL). Flag 0 passes every chat. Flag 1 with protocols a and b passes chats on a or b, and
    // passes chats with a NULL protocol only when the second flag is nonzero.
    _stringBuilder.append(" != 0 AND R.protocol IS NULL))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND ((")
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL AND (")
    _stringBuilder.append("?")
    // The network clause gives three outcomes. A NULL id with flag 0 passes every chat, and a NULL
    // id with flag 1 passes only chats without a network_id. A set id passes only chats on exactly
    // that network, and the flag in the middle is then ignored.
    _stringBuilder.append(" = 0 OR network_id IS NULL)) OR network_id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // The bridge clause: a NULL value passes every chat, and a text value keeps only chats whose
    // bridgeName equals it exactly; chats with a NULL bridgeName never equal a value.
    _stringBuilder.append(" IS NULL OR bridgeName = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // The account clause has three placeholders, normally the same value. NULL passes everything.
    // A value matches a chat's accountId or its loginId, and chats with both ids NULL always pass.
    _stringBuilder.append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" OR R.loginId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // The label clause: NULL passes every chat. A label id requires a RoomLabelAssignments row
    // linking that label to the chat's roomId; the EXISTS stops at the first match, so duplicate
    // assignments do not duplicate rows.
    _stringBuilder.append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND R.roomId = RoomLabelAssignments.roomId))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // Low-priority-only: a chat must be unmerged and either low priority itself or targeted by a
    // pending, successful or failed action setting low priority, and no such action may set it
    // back. Example: a chat with isLowPriority 0 and a PENDING action setting it to 1 passes. A
    // low-priority chat with a FAILED action setting it to 0 is kept out, because the NOT IN list
    // wins over the chat's own column.
    _stringBuilder.append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // Excluding low priority: with the flag set, a chat passes only when isLowPriority is 0 or it
    // is a merged chat. Pending SetLowPriorityInboxAction rows are not consulted in this clause.
    _stringBuilder.append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // Archived-only starts here: a chat counts as archived by its own isArchived column or by an
    // archive action that has not been undone. The EXISTS subquery spans the next appended lines.
    _stringBuilder.append(" = 0 OR (isArchived = 1 OR EXISTS (")
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM ArchiveInboxAction")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE R.chatId = chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND unarchive = 0")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
    _stringBuilder.append("\n")
    // An archive action counts only while atOrder is at or after the chat's previewEventOrder, or
    // when that order is NULL. Example: an action at order 100 counts while the preview order is
    // 100 or lower. Once a new message moves the preview order to 120, the action no longer
    // counts, and the chat is archived only if isArchived itself is 1.
    _stringBuilder.append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
    _stringBuilder.append("\n")
    // The closing AND isPinned = 0 binds tighter than the OR before it. With the flag set, a chat
    // passes only when it is archived and not pinned, so pinned archived chats are left out.
    _stringBuilder.append("        )) AND isPinned = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // The negated form: with the flag set, a chat passes only when it is neither archived by its
    // column nor by a counting action, and is not pinned either. Pinned chats therefore fail both
    // archive clauses whenever either is switched on.
    _stringBuilder.append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM ArchiveInboxAction")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE R.chatId = chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND unarchive = 0")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        )) AND isPinned = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // Unread filter: with the flag set, a chat passes when it is marked unread or its unreadCount
    // is above 0, so a chat marked unread with a count of 0 still passes.
    _stringBuilder.append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // With the flag set, only chats whose latest preview came from someone other than the user
    // remain (senderIsMe 0).
    _stringBuilder.append(" = 0 OR R.senderIsMe = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // Read-only filter: with the flag set, chats with isReadOnly 0 pass, and a NULL isReadOnly
    // counts as writable too.
    _stringBuilder.append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR ((")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 OR ")
    _stringBuilder.append("?")
    // The inbox clause has four placeholders. If the first is 0, everything passes. Otherwise a
    // chat must be non-low-priority or merged, non-archived or pinned, and pass the invite test
    // (fourth 0, or isInvite 0). It must also pass the hidden test, which holds whenever the
    // second is 1 or the third is 0 and otherwise requires hideFromInbox 0. Example: second 0 and
    // third 1 keep hidden chats out.
    _stringBuilder.append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR isInvite = 0)))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // With the flag set, only chats that are message requests or invites remain; either one is
    // enough.
    _stringBuilder.append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // With the flag set, message requests drop out, while invites that are not message requests
    // stay.
    _stringBuilder.append(" = 0 OR R.isMessageRequest = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // With the flag set, chats hidden from the inbox drop out regardless of the inbox clause
    // above.
    _stringBuilder.append(" = 0 OR (hideFromInbox = 0))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // With the flag set, pinned chats drop out.
    _stringBuilder.append(" = 0 OR R.isPinned = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("    )")
    _stringBuilder.append("\n")
    // These two lines close the group of view filters and the parenthesis opened right after
    // MATCH, so every filter is combined with the MATCH test by AND.
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // There is no ORDER BY, so which rows the LIMIT keeps, and in what order, is whatever SQLite's
    // plan produces. SQLite reads a negative bound value as no limit.
    _stringBuilder.append("    LIMIT ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    // The SQL text is complete here. PollResponseQuery receives it with the filter values in its
    // own argument order, which differs from this method's parameter order.
    val _sql: String = _stringBuilder.toString()
    // Binds the arguments, runs the statement and reads the rows on the connection.
    val _block = PollResponseQuery(_sql, beforeTimestamp, beforeSortingKey, includeLowPriority,
        protocolFilter, _listSize, includeArchived, bridgeNameFilter, lowPriorityViewMode,
        accountIdFilter, networkFilter, legacyAccountIdFilter, archivedViewMode, pinnedViewMode,
        unreadViewMode, readOnlyViewMode, inviteViewMode, isMessageRequestViewMode,
        isNotInMainList, limit)
    // Runs the block with read-only set and no transaction, suspending until the rows are read;
    // the block's list is returned unchanged.
    return performSuspending(__db, true, false, _block)
  }


    // Loads the messages whose originalId is a key of [messages] and stores each one under its key.
    fun loadMessages(
        connection: SQLiteConnection,
        messages: ArrayMap<String, MessageEntity>,
    ) {
        // keys is the map's live key view. It supplies the placeholder count and then the bound
        // values. The loop below only replaces values of keys already present, so the set does not
        // change while the statement runs.
        val _stmtkeySet = messages.keys
        // An empty map returns before any SQL is built, so no statement with an empty IN list is
        // ever prepared.
        if (_stmtkeySet.isEmpty()) {
            return
        }
        // A map with more than 999 keys goes to z1_2.B together with a ConnectionBlock built from
        // this DAO and the connection, and this call returns without building its own query. At
        // 999 keys or fewer, the IN list below holds one bound parameter per key.
        if (messages.size > 999) {
            z1_2.B(messages, false) { ConnectionBlock(this, 6, connection)(it) }
            return
        }
        // The select list fixes the positions read below: 0 is id, 1 roomId, 2 originalId, 19 type
        // and 31 mentions. 33 to 35 hold the relation and 36 to 44 the local echo, continuing up
        // to 165 poll_isFinal, 166 columns in all. Inserting a column anywhere shifts every later
        // index, and each group's NULL tests and reads would need renumbering.
        val _stmtSB = StringBuilder("SELECT `id`,`roomId`,`originalId`,`timelineId`,`messageSource`,`senderContactId`,`perMessageSenderId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`editCount`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`hasLinkPreview`,`beeper_relates_to_roomId`,`beeper_relates_to_eventId`,`beeper_relates_to_relationType`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`expiry_type`,`expiry_timer`,`expiry_timerStartedTs`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_blurHash`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveform`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveform`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`transcription_text`,`transcription_model`,`transcription_sourceEventId`,`state_content`,`membership_type`,`expirystate_type`,`expirystate_timer`,`action_type`,`action_timer`,`action_timerType`,`action_implicit`,`action_callType`,`contentsource_bridgeName`,`contentsource_roomId`,`contentsource_senderId`,`contentsource_eventType`,`contentsource_stateKey`,`contentsource_shortcode`,`contentsource_body`,`contentsource_rawInfoJson`,`bridged_sticker_packUrl`,`bridged_sticker_network`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`,`poll_fallbackText`,`poll_question`,`poll_kind`,`poll_maxSelections`,`poll_answers`,`poll_isFinal` FROM `Messages` WHERE `originalId` IN (")
        val _inputSize = _stmtkeySet.size
        appendPlaceholders(_stmtSB, _inputSize)
        _stmtSB.append(")")
        val _stmt = connection.prepare(_stmtSB.toString())
        // Each key is bound as text at positions 1 through the key count, in the key view's
        // iteration order.
        var _argIndex = 1
        for (_item in _stmtkeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // db_2.F receives the statement and the name originalId, and its result serves as that
            // column's index. A result of -1 makes the method return with the map unchanged, and
            // the finally still closes the statement.
            val _itemKeyIndex: Int = db_2.F(_stmt, "originalId")
            if (_itemKeyIndex == -1) {
                return
            }
            // One row per message whose originalId is a requested key. Only keys already in the
            // map are filled, and put replaces their values. If rows in two rooms share an
            // originalId, the map keeps whichever one is read last.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                if (messages.containsKey(_tmpKey)) {
                    val _tmpId: Long
                    // From here, columns are read by fixed position in the select list's order;
                    // id, roomId, originalId and timelineId are read with no NULL test.
                    _tmpId = _stmt.getLong(0)
                    val _tmpRoomId: String
                    _tmpRoomId = _stmt.getText(1)
                    val _tmpOriginalId: String
                    _tmpOriginalId = _stmt.getText(2)
                    val _tmpTimelineId: String
                    _tmpTimelineId = _stmt.getText(3)
                    // A NULL messageSource stays null. Other text goes through the converter,
                    // which throws on an unknown name.
                    val _tmpMessageSource: MessageSource?
                    if (_stmt.isNull(4)) {
                        _tmpMessageSource = null
                    } else {
                        _tmpMessageSource = __MessageSource_stringToEnum(_stmt.getText(4))
                    }
                    val _tmpSenderContactId: String
                    _tmpSenderContactId = _stmt.getText(5)
                    val _tmpPerMessageSenderId: String?
                    if (_stmt.isNull(6)) {
                        _tmpPerMessageSenderId = null
                    } else {
                        _tmpPerMessageSenderId = _stmt.getText(6)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(7)
                    // Required flags read an integer where any nonzero value means true; isEdited,
                    // shouldHideEdit, isDetached, isDeleted, isEncrypted, isSentByMe and
                    // hasLinkPreview all follow this rule.
                    val _tmpIsEdited: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(8).toInt()
                    _tmpIsEdited = _tmp != 0
                    val _tmpShouldHideEdit: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(9).toInt()
                    _tmpShouldHideEdit = _tmp_1 != 0
                    val _tmpLastEditionId: String?
                    if (_stmt.isNull(10)) {
                        _tmpLastEditionId = null
                    } else {
                        _tmpLastEditionId = _stmt.getText(10)
                    }
                    val _tmpIsDetached: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(11).toInt()
                    _tmpIsDetached = _tmp_2 != 0
                    val _tmpLastEditionTimestamp: Long?
                    if (_stmt.isNull(12)) {
                        _tmpLastEditionTimestamp = null
                    } else {
                        _tmpLastEditionTimestamp = _stmt.getLong(12)
                    }
                    val _tmpLastEditionOrder: Long?
                    if (_stmt.isNull(13)) {
                        _tmpLastEditionOrder = null
                    } else {
                        _tmpLastEditionOrder = _stmt.getLong(13)
                    }
                    val _tmpEditCount: Int
                    _tmpEditCount = _stmt.getLong(14).toInt()
                    val _tmpIsDeleted: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(15).toInt()
                    _tmpIsDeleted = _tmp_3 != 0
                    val _tmpIsEncrypted: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(16).toInt()
                    _tmpIsEncrypted = _tmp_4 != 0
                    val _tmpInReplyToId: String?
                    if (_stmt.isNull(17)) {
                        _tmpInReplyToId = null
                    } else {
                        _tmpInReplyToId = _stmt.getText(17)
                    }
                    // isReplyThreadFallback, shouldNotify, shouldPreview and countsAsUnread are
                    // tri-state: NULL stays null, 0 is false and any other value is true.
                    val _tmpIsReplyThreadFallback: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(18)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(18).toInt()
                    }
                    _tmpIsReplyThreadFallback = _tmp_5?.let { it != 0 }
                    val _tmpType: MessageContentType
                    // type is required: it is read with no NULL test and converted. An unknown
                    // name throws out of the whole load; entries put for earlier rows keep their
                    // new values, and later ones keep their old values.
                    _tmpType = __MessageContentType_stringToEnum(_stmt.getText(19))
                    val _tmpOrder: Long
                    _tmpOrder = _stmt.getLong(20)
                    val _tmpIsSentByMe: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(21).toInt()
                    _tmpIsSentByMe = _tmp_6 != 0
                    val _tmpThreadId: String?
                    if (_stmt.isNull(22)) {
                        _tmpThreadId = null
                    } else {
                        _tmpThreadId = _stmt.getText(22)
                    }
                    val _tmpReplyCount: Int?
                    if (_stmt.isNull(23)) {
                        _tmpReplyCount = null
                    } else {
                        _tmpReplyCount = _stmt.getLong(23).toInt()
                    }
                    val _tmpReplyThreadRootId: String?
                    if (_stmt.isNull(24)) {
                        _tmpReplyThreadRootId = null
                    } else {
                        _tmpReplyThreadRootId = _stmt.getText(24)
                    }
                    val _tmpProtocol: String?
                    if (_stmt.isNull(25)) {
                        _tmpProtocol = null
                    } else {
                        _tmpProtocol = _stmt.getText(25)
                    }
                    val _tmpShouldNotify: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(26)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(26).toInt()
                    }
                    _tmpShouldNotify = _tmp_7?.let { it != 0 }
                    val _tmpShouldPreview: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(27)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(27).toInt()
                    }
                    _tmpShouldPreview = _tmp_8?.let { it != 0 }
                    val _tmpCountsAsUnread: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(28)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(28).toInt()
                    }
                    _tmpCountsAsUnread = _tmp_9?.let { it != 0 }
                    val _tmpLastDeletionId: String?
                    if (_stmt.isNull(29)) {
                        _tmpLastDeletionId = null
                    } else {
                        _tmpLastDeletionId = _stmt.getText(29)
                    }
                    val _tmpEditedType: MessageContentType?
                    if (_stmt.isNull(30)) {
                        _tmpEditedType = null
                    } else {
                        _tmpEditedType = __MessageContentType_stringToEnum(_stmt.getText(30))
                    }
                    // The raw text, or null for a NULL column, goes to
                    // `deserializeList` unchanged. Unlike poll answers at index 164,
                    // a null result is kept as is.
                    val _tmpMentions: List<String>?
                    _tmpMentions = deserializeList<String>(if (_stmt.isNull(31)) null else _stmt.getText(31))
                    val _tmpHasLinkPreview: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(32).toInt()
                    _tmpHasLinkPreview = _tmp_10 != 0
                    // Each embedded object is decided in a do-while(false) block labelled local.
                    // The block runs once, and both branches assign the val and break, which lets
                    // the compiler see the val set exactly once. The object is null only when all
                    // of its columns are NULL; here the relation needs columns 33 to 35 all NULL.
                    val _tmpBeeperRelatesTo: BeeperEventRelationEntity?
                    local@ do {
                        if (!(_stmt.isNull(33) && _stmt.isNull(34)
                                && _stmt.isNull(35))
                        ) {
                            val _tmpRoomId_1: String?
                            if (_stmt.isNull(33)) {
                                _tmpRoomId_1 = null
                            } else {
                                _tmpRoomId_1 = _stmt.getText(33)
                            }
                            val _tmpEventId: String
                            // The event id is read with no NULL test, so a row with only the
                            // relation's room or type set still builds the relation and reads
                            // column 34 as text.
                            _tmpEventId = _stmt.getText(34)
                            val _tmpRelationType: String?
                            if (_stmt.isNull(35)) {
                                _tmpRelationType = null
                            } else {
                                _tmpRelationType = _stmt.getText(35)
                            }
                            _tmpBeeperRelatesTo = BeeperEventRelationEntity(_tmpRoomId_1, _tmpEventId, _tmpRelationType)
                            break@local
                        } else {
                            _tmpBeeperRelatesTo = null
                            break@local
                        }
                    } while (false)
                    val _tmpEcho: LocalEchoInfo?
                    local@ do {
                        // The local echo covers columns 36 to 44. A value in any of them builds
                        // LocalEchoInfo, with the echo id, state, both retry flags and the retry
                        // count read as required, while the error code, message, group id and
                        // group index keep NULL.
                        if (!(_stmt.isNull(36) && _stmt.isNull(37)
                                && _stmt.isNull(38) && _stmt.isNull(39) && _stmt.isNull(40) &&
                                _stmt.isNull(41) && _stmt.isNull(42) && _stmt.isNull(43) &&
                                _stmt.isNull(44))
                        ) {
                            val _tmpEchoId: String
                            _tmpEchoId = _stmt.getText(36)
                            val _tmpState: LocalEchoState
                            // echo_state goes through the LocalEchoState converter, so text
                            // outside its six names throws.
                            _tmpState = __LocalEchoState_stringToEnum(_stmt.getText(37))
                            val _tmpCanAutoRetry: Boolean
                            val _tmp_11: Int
                            _tmp_11 = _stmt.getLong(38).toInt()
                            _tmpCanAutoRetry = _tmp_11 != 0
                            val _tmpIsRetryScheduled: Boolean
                            val _tmp_12: Int
                            _tmp_12 = _stmt.getLong(39).toInt()
                            _tmpIsRetryScheduled = _tmp_12 != 0
                            val _tmpRetryCount: Int
                            _tmpRetryCount = _stmt.getLong(40).toInt()
                            val _tmpErrorCode: Int?
                            if (_stmt.isNull(41)) {
                                _tmpErrorCode = null
                            } else {
                                _tmpErrorCode = _stmt.getLong(41).toInt()
                            }
                            val _tmpErrorMessage: String?
                            if (_stmt.isNull(42)) {
                                _tmpErrorMessage = null
                            } else {
                                _tmpErrorMessage = _stmt.getText(42)
                            }
                            val _tmpGroupId: String?
                            if (_stmt.isNull(43)) {
                                _tmpGroupId = null
                            } else {
                                _tmpGroupId = _stmt.getText(43)
                            }
                            val _tmpGroupIndex: Int?
                            if (_stmt.isNull(44)) {
                                _tmpGroupIndex = null
                            } else {
                                _tmpGroupIndex = _stmt.getLong(44).toInt()
                            }
                            _tmpEcho =
                                LocalEchoInfo(
                                    echoId = _tmpEchoId,
                                    state = _tmpState,
                                    canAutoRetry = _tmpCanAutoRetry,
                                    isRetryScheduled = _tmpIsRetryScheduled,
                                    retryCount = _tmpRetryCount,
                                    errorCode = _tmpErrorCode,
                                    errorMessage = _tmpErrorMessage,
                                    groupId = _tmpGroupId,
                                    groupIndex = _tmpGroupIndex,
                                )
                            break@local
                        } else {
                            _tmpEcho = null
                            break@local
                        }
                    } while (false)
                    val _tmpSendStatus: SendStatusInfoEntity?
                    local@ do {
                        // Send status spans columns 45 to 48. status is required as an Int, while
                        // the message, error and deliveredToUsers texts keep NULL as null.
                        if (!(_stmt.isNull(45) && _stmt.isNull(46)
                                && _stmt.isNull(47) && _stmt.isNull(48))
                        ) {
                            val _tmpStatus: Int
                            _tmpStatus = _stmt.getLong(45).toInt()
                            val _tmpMessage: String?
                            if (_stmt.isNull(46)) {
                                _tmpMessage = null
                            } else {
                                _tmpMessage = _stmt.getText(46)
                            }
                            val _tmpError: String?
                            if (_stmt.isNull(47)) {
                                _tmpError = null
                            } else {
                                _tmpError = _stmt.getText(47)
                            }
                            val _tmpDeliveredToUsers: String?
                            if (_stmt.isNull(48)) {
                                _tmpDeliveredToUsers = null
                            } else {
                                _tmpDeliveredToUsers = _stmt.getText(48)
                            }
                            _tmpSendStatus =
                                SendStatusInfoEntity(
                                    message = _tmpMessage,
                                    status = _tmpStatus,
                                    error = _tmpError,
                                    deliveredToUsers = _tmpDeliveredToUsers,
                                )
                            break@local
                        } else {
                            _tmpSendStatus = null
                            break@local
                        }
                    } while (false)
                    val _tmpExpiry: MessageExpiryEntity?
                    local@ do {
                        // Expiry spans columns 49 to 51. Its type must be AFTER_READ or
                        // AFTER_SEND, the timer is required, and the start timestamp may stay
                        // null, for example before the timer has started.
                        if (!(_stmt.isNull(49) && _stmt.isNull(50)
                                && _stmt.isNull(51))
                        ) {
                            val _tmpType_1: MessageExpiryType
                            _tmpType_1 = __MessageExpiryType_stringToEnum(_stmt.getText(49))
                            val _tmpTimer: Long
                            _tmpTimer = _stmt.getLong(50)
                            val _tmpTimerStartedTs: Long?
                            if (_stmt.isNull(51)) {
                                _tmpTimerStartedTs = null
                            } else {
                                _tmpTimerStartedTs = _stmt.getLong(51)
                            }
                            _tmpExpiry =
                                MessageExpiryEntity(
                                    type = _tmpType_1,
                                    startedTs = _tmpTimerStartedTs,
                                    timer = _tmpTimer,
                                )
                            break@local
                        } else {
                            _tmpExpiry = null
                            break@local
                        }
                    } while (false)
                    val _tmpText: TextMessageContentEntity?
                    local@ do {
                        // The text group's NULL test covers columns 52 to 64, link columns
                        // included, so the text content is null only when all thirteen are NULL.
                        // content itself (52) is then read as required text.
                        if (!(_stmt.isNull(52) && _stmt.isNull(53)
                                && _stmt.isNull(54) && _stmt.isNull(55) && _stmt.isNull(56) &&
                                _stmt.isNull(57) && _stmt.isNull(58) && _stmt.isNull(59) &&
                                _stmt.isNull(60) && _stmt.isNull(61) && _stmt.isNull(62) &&
                                _stmt.isNull(63) && _stmt.isNull(64))
                        ) {
                            val _tmpContent: String
                            _tmpContent = _stmt.getText(52)
                            val _tmpFormattedContent: String?
                            if (_stmt.isNull(53)) {
                                _tmpFormattedContent = null
                            } else {
                                _tmpFormattedContent = _stmt.getText(53)
                            }
                            val _tmpFormat: String?
                            if (_stmt.isNull(54)) {
                                _tmpFormat = null
                            } else {
                                _tmpFormat = _stmt.getText(54)
                            }
                            val _tmpLink: LinkPreviewEntity?
                            local@ do {
                                // The nested link preview covers columns 55 to 64 and is null only
                                // when all ten are NULL; each of its fields keeps NULL as null.
                                if (!(_stmt.isNull(55) && _stmt.isNull(56)
                                        && _stmt.isNull(57) && _stmt.isNull(58) &&
                                        _stmt.isNull(59) && _stmt.isNull(60) &&
                                        _stmt.isNull(61) && _stmt.isNull(62) && _stmt.isNull(63)
                                        && _stmt.isNull(64))
                                ) {
                                    val _tmpMatchedUrl: String?
                                    if (_stmt.isNull(55)) {
                                        _tmpMatchedUrl = null
                                    } else {
                                        _tmpMatchedUrl = _stmt.getText(55)
                                    }
                                    val _tmpUrl: String?
                                    if (_stmt.isNull(56)) {
                                        _tmpUrl = null
                                    } else {
                                        _tmpUrl = _stmt.getText(56)
                                    }
                                    val _tmpTitle: String?
                                    if (_stmt.isNull(57)) {
                                        _tmpTitle = null
                                    } else {
                                        _tmpTitle = _stmt.getText(57)
                                    }
                                    val _tmpDescription: String?
                                    if (_stmt.isNull(58)) {
                                        _tmpDescription = null
                                    } else {
                                        _tmpDescription = _stmt.getText(58)
                                    }
                                    val _tmpWidth: Int?
                                    if (_stmt.isNull(59)) {
                                        _tmpWidth = null
                                    } else {
                                        _tmpWidth = _stmt.getLong(59).toInt()
                                    }
                                    val _tmpHeight: Int?
                                    if (_stmt.isNull(60)) {
                                        _tmpHeight = null
                                    } else {
                                        _tmpHeight = _stmt.getLong(60).toInt()
                                    }
                                    val _tmpLocalThumbnailPath: String?
                                    if (_stmt.isNull(61)) {
                                        _tmpLocalThumbnailPath = null
                                    } else {
                                        _tmpLocalThumbnailPath = _stmt.getText(61)
                                    }
                                    val _tmpLocalFaviconPath: String?
                                    if (_stmt.isNull(62)) {
                                        _tmpLocalFaviconPath = null
                                    } else {
                                        _tmpLocalFaviconPath = _stmt.getText(62)
                                    }
                                    val _tmpBrandColor: Int?
                                    if (_stmt.isNull(63)) {
                                        _tmpBrandColor = null
                                    } else {
                                        _tmpBrandColor = _stmt.getLong(63).toInt()
                                    }
                                    val _tmpType_2: String?
                                    if (_stmt.isNull(64)) {
                                        _tmpType_2 = null
                                    } else {
                                        _tmpType_2 = _stmt.getText(64)
                                    }
                                    _tmpLink =
                                        LinkPreviewEntity(
                                            matchedUrl = _tmpMatchedUrl,
                                            url = _tmpUrl,
                                            title = _tmpTitle,
                                            description = _tmpDescription,
                                            width = _tmpWidth,
                                            height = _tmpHeight,
                                            localThumbnailPath = _tmpLocalThumbnailPath,
                                            localFaviconPath = _tmpLocalFaviconPath,
                                            brandColor = _tmpBrandColor,
                                            type = _tmpType_2,
                                        )
                                    break@local
                                } else {
                                    _tmpLink = null
                                    break@local
                                }
                            } while (false)
                            _tmpText =
                                TextMessageContentEntity(
                                    content = _tmpContent,
                                    formattedContent = _tmpFormattedContent,
                                    plainText = _tmpFormat,
                                    linkPreview = _tmpLink,
                                )
                            break@local
                        } else {
                            _tmpText = null
                            break@local
                        }
                    } while (false)
                    val _tmpImage: ImageMessageContentEntity?
                    local@ do {
                        // Image content covers columns 65 to 82, and its thumbnail (77 to 82) is
                        // included in the outer test. filename, path and mime type are required,
                        // isSticker is a required boolean, and isGif and sendCompressed are
                        // tri-state.
                        if (!(_stmt.isNull(65) && _stmt.isNull(66)
                                && _stmt.isNull(67) && _stmt.isNull(68) && _stmt.isNull(69) &&
                                _stmt.isNull(70) && _stmt.isNull(71) && _stmt.isNull(72) &&
                                _stmt.isNull(73) && _stmt.isNull(74) && _stmt.isNull(75) &&
                                _stmt.isNull(76) && _stmt.isNull(77) && _stmt.isNull(78) &&
                                _stmt.isNull(79) && _stmt.isNull(80) && _stmt.isNull(81) &&
                                _stmt.isNull(82))
                        ) {
                            val _tmpFilename: String
                            _tmpFilename = _stmt.getText(65)
                            val _tmpPath: String
                            _tmpPath = _stmt.getText(66)
                            val _tmpMimeType: String
                            _tmpMimeType = _stmt.getText(67)
                            val _tmpWidth_1: Int?
                            if (_stmt.isNull(68)) {
                                _tmpWidth_1 = null
                            } else {
                                _tmpWidth_1 = _stmt.getLong(68).toInt()
                            }
                            val _tmpHeight_1: Int?
                            if (_stmt.isNull(69)) {
                                _tmpHeight_1 = null
                            } else {
                                _tmpHeight_1 = _stmt.getLong(69).toInt()
                            }
                            val _tmpDetectedThumbnailWidthHeightRatio: Float?
                            if (_stmt.isNull(70)) {
                                _tmpDetectedThumbnailWidthHeightRatio = null
                            } else {
                                // The ratio is stored as a REAL and narrowed to Float, keeping
                                // about seven significant digits; for example, 1.3333333333 reads
                                // as 1.3333334.
                                _tmpDetectedThumbnailWidthHeightRatio = _stmt.getDouble(70).toFloat()
                            }
                            val _tmpCaption: String?
                            if (_stmt.isNull(71)) {
                                _tmpCaption = null
                            } else {
                                _tmpCaption = _stmt.getText(71)
                            }
                            val _tmpIsSticker: Boolean
                            val _tmp_13: Int
                            _tmp_13 = _stmt.getLong(72).toInt()
                            _tmpIsSticker = _tmp_13 != 0
                            val _tmpIsGif: Boolean?
                            val _tmp_14: Int?
                            if (_stmt.isNull(73)) {
                                _tmp_14 = null
                            } else {
                                _tmp_14 = _stmt.getLong(73).toInt()
                            }
                            _tmpIsGif = _tmp_14?.let { it != 0 }
                            val _tmpSendCompressed: Boolean?
                            val _tmp_15: Int?
                            if (_stmt.isNull(74)) {
                                _tmp_15 = null
                            } else {
                                _tmp_15 = _stmt.getLong(74).toInt()
                            }
                            _tmpSendCompressed = _tmp_15?.let { it != 0 }
                            val _tmpBlurHash: String?
                            if (_stmt.isNull(75)) {
                                _tmpBlurHash = null
                            } else {
                                _tmpBlurHash = _stmt.getText(75)
                            }
                            val _tmpSize: Long?
                            if (_stmt.isNull(76)) {
                                _tmpSize = null
                            } else {
                                _tmpSize = _stmt.getLong(76)
                            }
                            val _tmpThumbnail: ThumbnailEntity?
                            local@ do {
                                // The thumbnail spans columns 77 to 82 and is null only when all
                                // six are NULL. path and mime type are required once any of them
                                // is set.
                                if (!(_stmt.isNull(77) && _stmt.isNull(78)
                                        && _stmt.isNull(79) && _stmt.isNull(80) &&
                                        _stmt.isNull(81) && _stmt.isNull(82))
                                ) {
                                    val _tmpPath_1: String
                                    _tmpPath_1 = _stmt.getText(77)
                                    val _tmpMimeType_1: String
                                    _tmpMimeType_1 = _stmt.getText(78)
                                    val _tmpSize_1: Long?
                                    if (_stmt.isNull(79)) {
                                        _tmpSize_1 = null
                                    } else {
                                        _tmpSize_1 = _stmt.getLong(79)
                                    }
                                    val _tmpWidth_2: Int?
                                    if (_stmt.isNull(80)) {
                                        _tmpWidth_2 = null
                                    } else {
                                        _tmpWidth_2 = _stmt.getLong(80).toInt()
                                    }
                                    val _tmpHeight_2: Int?
                                    if (_stmt.isNull(81)) {
                                        _tmpHeight_2 = null
                                    } else {
                                        _tmpHeight_2 = _stmt.getLong(81).toInt()
                                    }
                                    val _tmpBlurHash_1: String?
                                    if (_stmt.isNull(82)) {
                                        _tmpBlurHash_1 = null
                                    } else {
                                        _tmpBlurHash_1 = _stmt.getText(82)
                                    }
                                    _tmpThumbnail =
                                        ThumbnailEntity(
                                            path = _tmpPath_1,
                                            width = _tmpWidth_2,
                                            height = _tmpHeight_2,
                                            size = _tmpSize_1,
                                            mimeType = _tmpMimeType_1,
                                            blurHash = _tmpBlurHash_1,
                                        )
                                    break@local
                                } else {
                                    _tmpThumbnail = null
                                    break@local
                                }
                            } while (false)
                            _tmpImage =
                                ImageMessageContentEntity(
                                    filename = _tmpFilename,
                                    path = _tmpPath,
                                    mimeType = _tmpMimeType,
                                    width = _tmpWidth_1,
                                    height = _tmpHeight_1,
                                    aspectRatio = _tmpDetectedThumbnailWidthHeightRatio,
                                    thumbnail = _tmpThumbnail,
                                    caption = _tmpCaption,
                                    isSticker = _tmpIsSticker,
                                    isGif = _tmpIsGif,
                                    sendCompressed = _tmpSendCompressed,
                                    blurHash = _tmpBlurHash,
                                    size = _tmpSize,
                                )
                            break@local
                        } else {
                            _tmpImage = null
                            break@local
                        }
                    } while (false)
                    val _tmpVideo: VideoMessageContentEntity?
                    local@ do {
                        // Video content covers columns 83 to 101, with the thumbnail's 96 to 101
                        // inside the same test. Width and height are read as Long here, while
                        // image widths are Int.
                        if (!(_stmt.isNull(83) && _stmt.isNull(84)
                                && _stmt.isNull(85) && _stmt.isNull(86) && _stmt.isNull(87) &&
                                _stmt.isNull(88) && _stmt.isNull(89) && _stmt.isNull(90) &&
                                _stmt.isNull(91) && _stmt.isNull(92) && _stmt.isNull(93) &&
                                _stmt.isNull(94) && _stmt.isNull(95) && _stmt.isNull(96) &&
                                _stmt.isNull(97) && _stmt.isNull(98) && _stmt.isNull(99) &&
                                _stmt.isNull(100) && _stmt.isNull(101))
                        ) {
                            val _tmpFilename_1: String
                            _tmpFilename_1 = _stmt.getText(83)
                            val _tmpPath_2: String
                            _tmpPath_2 = _stmt.getText(84)
                            val _tmpMimeType_2: String
                            _tmpMimeType_2 = _stmt.getText(85)
                            val _tmpSize_2: Long?
                            if (_stmt.isNull(86)) {
                                _tmpSize_2 = null
                            } else {
                                _tmpSize_2 = _stmt.getLong(86)
                            }
                            val _tmpWidth_3: Long?
                            if (_stmt.isNull(87)) {
                                _tmpWidth_3 = null
                            } else {
                                _tmpWidth_3 = _stmt.getLong(87)
                            }
                            val _tmpHeight_3: Long?
                            if (_stmt.isNull(88)) {
                                _tmpHeight_3 = null
                            } else {
                                _tmpHeight_3 = _stmt.getLong(88)
                            }
                            val _tmpDetectedThumbnailWidthHeightRatio_1: Float?
                            if (_stmt.isNull(89)) {
                                _tmpDetectedThumbnailWidthHeightRatio_1 = null
                            } else {
                                _tmpDetectedThumbnailWidthHeightRatio_1 = _stmt.getDouble(89).toFloat()
                            }
                            val _tmpDuration: Long?
                            if (_stmt.isNull(90)) {
                                _tmpDuration = null
                            } else {
                                _tmpDuration = _stmt.getLong(90)
                            }
                            val _tmpCaption_1: String?
                            if (_stmt.isNull(91)) {
                                _tmpCaption_1 = null
                            } else {
                                _tmpCaption_1 = _stmt.getText(91)
                            }
                            val _tmpIsSticker_1: Boolean
                            val _tmp_16: Int
                            _tmp_16 = _stmt.getLong(92).toInt()
                            _tmpIsSticker_1 = _tmp_16 != 0
                            val _tmpIsGif_1: Boolean?
                            val _tmp_17: Int?
                            if (_stmt.isNull(93)) {
                                _tmp_17 = null
                            } else {
                                _tmp_17 = _stmt.getLong(93).toInt()
                            }
                            _tmpIsGif_1 = _tmp_17?.let { it != 0 }
                            val _tmpSendCompressed_1: Boolean?
                            val _tmp_18: Int?
                            if (_stmt.isNull(94)) {
                                _tmp_18 = null
                            } else {
                                _tmp_18 = _stmt.getLong(94).toInt()
                            }
                            _tmpSendCompressed_1 = _tmp_18?.let { it != 0 }
                            val _tmpBlurHash_2: String?
                            if (_stmt.isNull(95)) {
                                _tmpBlurHash_2 = null
                            } else {
                                _tmpBlurHash_2 = _stmt.getText(95)
                            }
                            val _tmpThumbnail_1: ThumbnailEntity?
                            local@ do {
                                // The video thumbnail: path (96) and mime type (97) are required,
                                // while size, width, height and blur hash keep NULL.
                                if (!(_stmt.isNull(96) && _stmt.isNull(97)
                                        && _stmt.isNull(98) && _stmt.isNull(99) &&
                                        _stmt.isNull(100) && _stmt.isNull(101))
                                ) {
                                    val _tmpPath_3: String
                                    _tmpPath_3 = _stmt.getText(96)
                                    val _tmpMimeType_3: String
                                    _tmpMimeType_3 = _stmt.getText(97)
                                    val _tmpSize_3: Long?
                                    if (_stmt.isNull(98)) {
                                        _tmpSize_3 = null
                                    } else {
                                        _tmpSize_3 = _stmt.getLong(98)
                                    }
                                    val _tmpWidth_4: Int?
                                    if (_stmt.isNull(99)) {
                                        _tmpWidth_4 = null
                                    } else {
                                        _tmpWidth_4 = _stmt.getLong(99).toInt()
                                    }
                                    val _tmpHeight_4: Int?
                                    if (_stmt.isNull(100)) {
                                        _tmpHeight_4 = null
                                    } else {
                                        _tmpHeight_4 = _stmt.getLong(100).toInt()
                                    }
                                    val _tmpBlurHash_3: String?
                                    if (_stmt.isNull(101)) {
                                        _tmpBlurHash_3 = null
                                    } else {
                                        _tmpBlurHash_3 = _stmt.getText(101)
                                    }
                                    _tmpThumbnail_1 =
                                        ThumbnailEntity(
                                            path = _tmpPath_3,
                                            width = _tmpWidth_4,
                                            height = _tmpHeight_4,
                                            size = _tmpSize_3,
                                            mimeType = _tmpMimeType_3,
                                            blurHash = _tmpBlurHash_3,
                                        )
                                    break@local
                                } else {
                                    _tmpThumbnail_1 = null
                                    break@local
                                }
                            } while (false)
                            _tmpVideo =
                                VideoMessageContentEntity(
                                    filename = _tmpFilename_1,
                                    path = _tmpPath_2,
                                    mimeType = _tmpMimeType_2,
                                    thumbnailSize = _tmpSize_2,
                                    width = _tmpWidth_3,
                                    height = _tmpHeight_3,
                                    fileSize = _tmpDetectedThumbnailWidthHeightRatio_1,
                                    duration = _tmpDuration,
                                    thumbnail = _tmpThumbnail_1,
                                    caption = _tmpCaption_1,
                                    isSticker = _tmpIsSticker_1,
                                    isGif = _tmpIsGif_1,
                                    sendCompressed = _tmpSendCompressed_1,
                                    blurHash = _tmpBlurHash_2,
                                )
                            break@local
                        } else {
                            _tmpVideo = null
                            break@local
                        }
                    } while (false)
                    val _tmpVoice: VoiceMessageContentEntity?
                    local@ do {
                        // Voice content covers columns 102 to 107. filename, path and mime type
                        // are required, and duration and caption keep NULL.
                        if (!(_stmt.isNull(102) && _stmt.isNull(103)
                                && _stmt.isNull(104) && _stmt.isNull(105) && _stmt.isNull(106)
                                && _stmt.isNull(107))
                        ) {
                            val _tmpFilename_2: String
                            _tmpFilename_2 = _stmt.getText(102)
                            val _tmpPath_4: String
                            _tmpPath_4 = _stmt.getText(103)
                            val _tmpDuration_1: Long?
                            if (_stmt.isNull(104)) {
                                _tmpDuration_1 = null
                            } else {
                                _tmpDuration_1 = _stmt.getLong(104)
                            }
                            val _tmpMimeType_4: String
                            _tmpMimeType_4 = _stmt.getText(105)
                            // The waveform text, or null for a NULL column, is passed to
                            // `deserializeList`, and its result is stored without a further
                            // null check.
                            val _tmpWaveform: List<Int>?
                            _tmpWaveform =
                                deserializeList<Int>(if (_stmt.isNull(106)) null else _stmt.getText(106))
                            val _tmpCaption_2: String?
                            if (_stmt.isNull(107)) {
                                _tmpCaption_2 = null
                            } else {
                                _tmpCaption_2 = _stmt.getText(107)
                            }
                            _tmpVoice =
                                VoiceMessageContentEntity(
                                    filename = _tmpFilename_2,
                                    path = _tmpPath_4,
                                    duration = _tmpDuration_1,
                                    mimeType = _tmpMimeType_4,
                                    waveform = _tmpWaveform,
                                    caption = _tmpCaption_2,
                                )
                            break@local
                        } else {
                            _tmpVoice = null
                            break@local
                        }
                    } while (false)
                    val _tmpAudio: AudioContent?
                    local@ do {
                        // Audio content covers columns 108 to 114. Its waveform is read through
                        // stringToWaveformList as Double values into a non-null type, so the NULL
                        // case is left to that function; the voice waveform, by contrast, is typed
                        // nullable.
                        if (!(_stmt.isNull(108) && _stmt.isNull(109)
                                && _stmt.isNull(110) && _stmt.isNull(111) && _stmt.isNull(112)
                                && _stmt.isNull(113) && _stmt.isNull(114))
                        ) {
                            val _tmpFilename_3: String
                            _tmpFilename_3 = _stmt.getText(108)
                            val _tmpPath_5: String
                            _tmpPath_5 = _stmt.getText(109)
                            val _tmpDuration_2: Long?
                            if (_stmt.isNull(110)) {
                                _tmpDuration_2 = null
                            } else {
                                _tmpDuration_2 = _stmt.getLong(110)
                            }
                            val _tmpMimeType_5: String
                            _tmpMimeType_5 = _stmt.getText(111)
                            val _tmpSize_4: Long?
                            if (_stmt.isNull(112)) {
                                _tmpSize_4 = null
                            } else {
                                _tmpSize_4 = _stmt.getLong(112)
                            }
                            val _tmpWaveform_1: List<Double>
                            _tmpWaveform_1 =
                                stringToWaveformList<Double>(if (_stmt.isNull(113)) null else _stmt.getText(113))
                            val _tmpCaption_3: String?
                            if (_stmt.isNull(114)) {
                                _tmpCaption_3 = null
                            } else {
                                _tmpCaption_3 = _stmt.getText(114)
                            }
                            _tmpAudio =
                                AudioContent(
                                    filename = _tmpFilename_3,
                                    path = _tmpPath_5,
                                    duration = _tmpDuration_2,
                                    mimeType = _tmpMimeType_5,
                                    size = _tmpSize_4,
                                    waveform = _tmpWaveform_1,
                                    caption = _tmpCaption_3,
                                )
                            break@local
                        } else {
                            _tmpAudio = null
                            break@local
                        }
                    } while (false)
                    val _tmpFile: FileContent?
                    local@ do {
                        // File content covers columns 115 to 119: filename, path and mime type are
                        // required, and caption and size keep NULL.
                        if (!(_stmt.isNull(115) && _stmt.isNull(116)
                                && _stmt.isNull(117) && _stmt.isNull(118) && _stmt.isNull(119))
                        ) {
                            val _tmpFilename_4: String
                            _tmpFilename_4 = _stmt.getText(115)
                            val _tmpPath_6: String
                            _tmpPath_6 = _stmt.getText(116)
                            val _tmpMimeType_6: String
                            _tmpMimeType_6 = _stmt.getText(117)
                            val _tmpCaption_4: String?
                            if (_stmt.isNull(118)) {
                                _tmpCaption_4 = null
                            } else {
                                _tmpCaption_4 = _stmt.getText(118)
                            }
                            val _tmpSize_5: Long?
                            if (_stmt.isNull(119)) {
                                _tmpSize_5 = null
                            } else {
                                _tmpSize_5 = _stmt.getLong(119)
                            }
                            _tmpFile =
                                FileContent(
                                    path = _tmpPath_6,
                                    mimeType = _tmpMimeType_6,
                                    caption = _tmpCaption_4,
                                    size = _tmpSize_5,
                                    filename = _tmpFilename_4,
                                )
                            break@local
                        } else {
                            _tmpFile = null
                            break@local
                        }
                    } while (false)
                    val _tmpLocation: LocationMessageContent?
                    local@ do {
                        // Location covers columns 120 to 131, with a nested thumbnail (121 to 126)
                        // and static position (127 to 131). The body may be null even when the
                        // location exists.
                        if (!(_stmt.isNull(120) && _stmt.isNull(121)
                                && _stmt.isNull(122) && _stmt.isNull(123) && _stmt.isNull(124) &&
                                _stmt.isNull(125) && _stmt.isNull(126) && _stmt.isNull(127) &&
                                _stmt.isNull(128) && _stmt.isNull(129) && _stmt.isNull(130) &&
                                _stmt.isNull(131))
                        ) {
                            val _tmpBody: String?
                            if (_stmt.isNull(120)) {
                                _tmpBody = null
                            } else {
                                _tmpBody = _stmt.getText(120)
                            }
                            val _tmpThumbnail_2: ThumbnailEntity?
                            local@ do {
                                if (!(_stmt.isNull(121) && _stmt.isNull(122)
                                        && _stmt.isNull(123) && _stmt.isNull(124) &&
                                        _stmt.isNull(125) && _stmt.isNull(126))
                                ) {
                                    val _tmpPath_7: String
                                    _tmpPath_7 = _stmt.getText(121)
                                    val _tmpMimeType_7: String
                                    _tmpMimeType_7 = _stmt.getText(122)
                                    val _tmpSize_6: Long?
                                    if (_stmt.isNull(123)) {
                                        _tmpSize_6 = null
                                    } else {
                                        _tmpSize_6 = _stmt.getLong(123)
                                    }
                                    val _tmpWidth_5: Int?
                                    if (_stmt.isNull(124)) {
                                        _tmpWidth_5 = null
                                    } else {
                                        _tmpWidth_5 = _stmt.getLong(124).toInt()
                                    }
                                    val _tmpHeight_5: Int?
                                    if (_stmt.isNull(125)) {
                                        _tmpHeight_5 = null
                                    } else {
                                        _tmpHeight_5 = _stmt.getLong(125).toInt()
                                    }
                                    val _tmpBlurHash_4: String?
                                    if (_stmt.isNull(126)) {
                                        _tmpBlurHash_4 = null
                                    } else {
                                        _tmpBlurHash_4 = _stmt.getText(126)
                                    }
                                    _tmpThumbnail_2 =
                                        ThumbnailEntity(
                                            path = _tmpPath_7,
                                            width = _tmpWidth_5,
                                            height = _tmpHeight_5,
                                            size = _tmpSize_6,
                                            mimeType = _tmpMimeType_7,
                                            blurHash = _tmpBlurHash_4,
                                        )
                                    break@local
                                } else {
                                    _tmpThumbnail_2 = null
                                    break@local
                                }
                            } while (false)
                            val _tmpStatic: StaticLocationEntity?
                            local@ do {
                                if (!(_stmt.isNull(127) && _stmt.isNull(128)
                                        && _stmt.isNull(129) && _stmt.isNull(130) &&
                                        _stmt.isNull(131))
                                ) {
                                    // Latitude and longitude are required doubles once any static
                                    // column is set; uncertainty, zoom level and description keep
                                    // NULL.
                                    val _tmpLatitude: Double
                                    _tmpLatitude = _stmt.getDouble(127)
                                    val _tmpLongitude: Double
                                    _tmpLongitude = _stmt.getDouble(128)
                                    val _tmpUncertainty: Double?
                                    if (_stmt.isNull(129)) {
                                        _tmpUncertainty = null
                                    } else {
                                        _tmpUncertainty = _stmt.getDouble(129)
                                    }
                                    val _tmpZoomLevel: Int?
                                    if (_stmt.isNull(130)) {
                                        _tmpZoomLevel = null
                                    } else {
                                        _tmpZoomLevel = _stmt.getLong(130).toInt()
                                    }
                                    val _tmpDescription_1: String?
                                    if (_stmt.isNull(131)) {
                                        _tmpDescription_1 = null
                                    } else {
                                        _tmpDescription_1 = _stmt.getText(131)
                                    }
                                    _tmpStatic =
                                        StaticLocationEntity(
                                            latitude = _tmpLatitude,
                                            longitude = _tmpLongitude,
                                            accuracy = _tmpZoomLevel,
                                            altitude = _tmpUncertainty,
                                            description = _tmpDescription_1,
                                        )
                                    break@local
                                } else {
                                    _tmpStatic = null
                                    break@local
                                }
                            } while (false)
                            _tmpLocation =
                                LocationMessageContent(
                                    body = _tmpBody,
                                    thumbnail = _tmpThumbnail_2,
                                    location = _tmpStatic,
                                )
                            break@local
                        } else {
                            _tmpLocation = null
                            break@local
                        }
                    } while (false)
                    val _tmpTranscription: TranscriptionEntity?
                    local@ do {
                        // Transcription covers columns 132 to 134. text and model are required,
                        // and the source event id may be null.
                        if (!(_stmt.isNull(132) && _stmt.isNull(133)
                                && _stmt.isNull(134))
                        ) {
                            val _tmpText_1: String
                            _tmpText_1 = _stmt.getText(132)
                            val _tmpModel: String
                            _tmpModel = _stmt.getText(133)
                            val _tmpSourceEventId: String?
                            if (_stmt.isNull(134)) {
                                _tmpSourceEventId = null
                            } else {
                                _tmpSourceEventId = _stmt.getText(134)
                            }
                            _tmpTranscription =
                                TranscriptionEntity(
                                    text = _tmpText_1,
                                    model = _tmpModel,
                                    sourceEventId = _tmpSourceEventId,
                                )
                            break@local
                        } else {
                            _tmpTranscription = null
                            break@local
                        }
                    } while (false)
                    // State change content is a single column: a value in 135 builds it, and NULL
                    // leaves it null.
                    val _tmpState: StateChangeMessageContentEntity?
                    if (!_stmt.isNull(135)) {
                        val _tmpContent_1: String
                        _tmpContent_1 = _stmt.getText(135)
                        _tmpState =
                            StateChangeMessageContentEntity(_tmpContent_1)
                    } else {
                        _tmpState = null
                    }
                    // Membership change also depends on one column, 136, converted through the
                    // membership converter; unknown text throws.
                    val _tmpMembershipChange: MembershipChange?
                    if (!_stmt.isNull(136)) {
                        val _tmpType_3: MembershipChangeType
                        _tmpType_3 = __MembershipChangeType_stringToEnum(_stmt.getText(136))
                        _tmpMembershipChange = MembershipChange(_tmpType_3)
                    } else {
                        _tmpMembershipChange = null
                    }
                    val _tmpExpiryChange: MessageExpirySettingChangeEntity?
                    local@ do {
                        // The expiry setting change is built when either column 137 or 138 is set,
                        // and each side may still be null on its own.
                        if (!(_stmt.isNull(137) && _stmt.isNull(138))
                        ) {
                            val _tmpOldExpiryType: MessageExpiryType?
                            if (_stmt.isNull(137)) {
                                _tmpOldExpiryType = null
                            } else {
                                _tmpOldExpiryType = __MessageExpiryType_stringToEnum(_stmt.getText(137))
                            }
                            val _tmpOldTimer: Long?
                            if (_stmt.isNull(138)) {
                                _tmpOldTimer = null
                            } else {
                                _tmpOldTimer = _stmt.getLong(138)
                            }
                            _tmpExpiryChange =
                                MessageExpirySettingChangeEntity(type = _tmpOldExpiryType, timer = _tmpOldTimer)
                            break@local
                        } else {
                            _tmpExpiryChange = null
                            break@local
                        }
                    } while (false)
                    val _tmpAction: ActionMessageContentEntity?
                    local@ do {
                        // Action content covers columns 139 to 143. The action type text is
                        // required, the rest are optional, and the timer type is converted as an
                        // expiry type.
                        if (!(_stmt.isNull(139) && _stmt.isNull(140)
                                && _stmt.isNull(141) && _stmt.isNull(142) && _stmt.isNull(143))
                        ) {
                            val _tmpType_4: String
                            _tmpType_4 = _stmt.getText(139)
                            val _tmpTimer_1: Long?
                            if (_stmt.isNull(140)) {
                                _tmpTimer_1 = null
                            } else {
                                _tmpTimer_1 = _stmt.getLong(140)
                            }
                            val _tmpTimerType: MessageExpiryType?
                            if (_stmt.isNull(141)) {
                                _tmpTimerType = null
                            } else {
                                _tmpTimerType = __MessageExpiryType_stringToEnum(_stmt.getText(141))
                            }
                            val _tmpImplicit: Boolean?
                            val _tmp_19: Int?
                            if (_stmt.isNull(142)) {
                                _tmp_19 = null
                            } else {
                                _tmp_19 = _stmt.getLong(142).toInt()
                            }
                            _tmpImplicit = _tmp_19?.let { it != 0 }
                            val _tmpCallType: String?
                            if (_stmt.isNull(143)) {
                                _tmpCallType = null
                            } else {
                                _tmpCallType = _stmt.getText(143)
                            }
                            _tmpAction =
                                ActionMessageContentEntity(
                                    type = _tmpType_4,
                                    timer = _tmpTimer_1,
                                    timerType = _tmpTimerType,
                                    implicit = _tmpImplicit,
                                    callType = _tmpCallType,
                                )
                            break@local
                        } else {
                            _tmpAction = null
                            break@local
                        }
                    } while (false)
                    val _tmpContentSource: MessageContentSourceEntity?
                    local@ do {
                        // Content source covers columns 144 to 151. Every field is nullable, and
                        // the object is built when any one of them is set.
                        if (!(_stmt.isNull(144) && _stmt.isNull(145)
                                && _stmt.isNull(146) && _stmt.isNull(147) && _stmt.isNull(148) &&
                                _stmt.isNull(149) && _stmt.isNull(150) && _stmt.isNull(151))
                        ) {
                            val _tmpBridgeName: String?
                            if (_stmt.isNull(144)) {
                                _tmpBridgeName = null
                            } else {
                                _tmpBridgeName = _stmt.getText(144)
                            }
                            val _tmpRoomId_2: String?
                            if (_stmt.isNull(145)) {
                                _tmpRoomId_2 = null
                            } else {
                                _tmpRoomId_2 = _stmt.getText(145)
                            }
                            val _tmpSenderId: String?
                            if (_stmt.isNull(146)) {
                                _tmpSenderId = null
                            } else {
                                _tmpSenderId = _stmt.getText(146)
                            }
                            val _tmpEventType: String?
                            if (_stmt.isNull(147)) {
                                _tmpEventType = null
                            } else {
                                _tmpEventType = _stmt.getText(147)
                            }
                            val _tmpStateKey: String?
                            if (_stmt.isNull(148)) {
                                _tmpStateKey = null
                            } else {
                                _tmpStateKey = _stmt.getText(148)
                            }
                            val _tmpShortcode: String?
                            if (_stmt.isNull(149)) {
                                _tmpShortcode = null
                            } else {
                                _tmpShortcode = _stmt.getText(149)
                            }
                            val _tmpBody_1: String?
                            if (_stmt.isNull(150)) {
                                _tmpBody_1 = null
                            } else {
                                _tmpBody_1 = _stmt.getText(150)
                            }
                            val _tmpRawInfoJson: String?
                            if (_stmt.isNull(151)) {
                                _tmpRawInfoJson = null
                            } else {
                                _tmpRawInfoJson = _stmt.getText(151)
                            }
                            // The columns fill the entity by position: bridge name, room, sender,
                            // event type, state key, shortcode, body, raw info JSON.
                            _tmpContentSource =
                                MessageContentSourceEntity(
                                    bridge = _tmpBridgeName,
                                    roomId = _tmpRoomId_2,
                                    senderId = _tmpSenderId,
                                    sourceId = _tmpEventType,
                                    stateKey = _tmpStateKey,
                                    shortcode = _tmpShortcode,
                                    sourceType = _tmpBody_1,
                                    displayName = _tmpRawInfoJson,
                                )
                            break@local
                        } else {
                            _tmpContentSource = null
                            break@local
                        }
                    } while (false)
                    val _tmpBridgedSticker: BridgedStickerInfoEntity?
                    local@ do {
                        // Bridged sticker info uses columns 152 and 153, both nullable.
                        if (!(_stmt.isNull(152) && _stmt.isNull(153))
                        ) {
                            val _tmpPackUrl: String?
                            if (_stmt.isNull(152)) {
                                _tmpPackUrl = null
                            } else {
                                _tmpPackUrl = _stmt.getText(152)
                            }
                            val _tmpNetwork: String?
                            if (_stmt.isNull(153)) {
                                _tmpNetwork = null
                            } else {
                                _tmpNetwork = _stmt.getText(153)
                            }
                            _tmpBridgedSticker =
                                BridgedStickerInfoEntity(packUrl = _tmpPackUrl, network = _tmpNetwork)
                            break@local
                        } else {
                            _tmpBridgedSticker = null
                            break@local
                        }
                    } while (false)
                    val _tmpMultiPartId: MultiPartMessageId?
                    local@ do {
                        // The multi-part id uses columns 154 to 157, all nullable.
                        if (!(_stmt.isNull(154) && _stmt.isNull(155)
                                && _stmt.isNull(156) && _stmt.isNull(157))
                        ) {
                            val _tmpPartId: Int?
                            if (_stmt.isNull(154)) {
                                _tmpPartId = null
                            } else {
                                _tmpPartId = _stmt.getLong(154).toInt()
                            }
                            val _tmpStartIdx: Int?
                            if (_stmt.isNull(155)) {
                                _tmpStartIdx = null
                            } else {
                                _tmpStartIdx = _stmt.getLong(155).toInt()
                            }
                            val _tmpLength: Int?
                            if (_stmt.isNull(156)) {
                                _tmpLength = null
                            } else {
                                _tmpLength = _stmt.getLong(156).toInt()
                            }
                            val _tmpUuid: String?
                            if (_stmt.isNull(157)) {
                                _tmpUuid = null
                            } else {
                                _tmpUuid = _stmt.getText(157)
                            }
                            _tmpMultiPartId =
                                MultiPartMessageId(partId = _tmpPartId, startIdx = _tmpStartIdx, length = _tmpLength, uuid = _tmpUuid)
                            break@local
                        } else {
                            _tmpMultiPartId = null
                            break@local
                        }
                    } while (false)
                    val _tmpReaction: ReactionContentEntity?
                    local@ do {
                        // Reaction content uses columns 158 and 159, both read as required text
                        // once either is set.
                        if (!(_stmt.isNull(158) && _stmt.isNull(159))
                        ) {
                            val _tmpDescription_2: String
                            _tmpDescription_2 = _stmt.getText(158)
                            val _tmpTargetEventId: String
                            _tmpTargetEventId = _stmt.getText(159)
                            _tmpReaction =
                                ReactionContentEntity(description = _tmpDescription_2, targetEventId =
                                _tmpTargetEventId)
                            break@local
                        } else {
                            _tmpReaction = null
                            break@local
                        }
                    } while (false)
                    val _tmpPoll: PollContent?
                    local@ do {
                        // Poll content covers columns 160 to 165. Fallback text, question, kind,
                        // max selections and isFinal are required.
                        if (!(_stmt.isNull(160) && _stmt.isNull(161)
                                && _stmt.isNull(162) && _stmt.isNull(163) && _stmt.isNull(164) &&
                                _stmt.isNull(165))
                        ) {
                            val _tmpFallbackText: String
                            _tmpFallbackText = _stmt.getText(160)
                            val _tmpQuestion: String
                            _tmpQuestion = _stmt.getText(161)
                            val _tmpKind: String
                            _tmpKind = _stmt.getText(162)
                            val _tmpMaxSelections: Int
                            _tmpMaxSelections = _stmt.getLong(163).toInt()
                            val _tmpAnswers: List<String>
                            val _tmp_20: String?
                            if (_stmt.isNull(164)) {
                                _tmp_20 = null
                            } else {
                                _tmp_20 = _stmt.getText(164)
                            }
                            // The answers decode through deserializeList. A null result, whether
                            // from a NULL column or from the decoder, stops the load with an
                            // IllegalStateException carrying the message below.
                            val _tmpAnswersOrNull: List<String>? = deserializeList<String>(_tmp_20)
                            if (_tmpAnswersOrNull == null) {
                                error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                            }
                            _tmpAnswers = _tmpAnswersOrNull
                            val _tmpIsFinal: Boolean
                            val _tmp_21: Int
                            _tmp_21 = _stmt.getLong(165).toInt()
                            _tmpIsFinal = _tmp_21 != 0
                            _tmpPoll =
                                PollContent(maxSelections = _tmpMaxSelections, fallbackText = _tmpFallbackText, question = _tmpQuestion, kind = _tmpKind, answers = _tmpAnswers, isFinal = _tmpIsFinal)
                            break@local
                        } else {
                            _tmpPoll = null
                            break@local
                        }
                    } while (false)
                    // Replaces the value under the requested originalId. replyThreadRootId is
                    // stored as chainId, and all embedded objects built above go in by name.
                    messages.put(_tmpKey, MessageEntity(id = _tmpId, roomId = _tmpRoomId, originalId = _tmpOriginalId, timelineId = _tmpTimelineId, messageSource = _tmpMessageSource, senderContactId = _tmpSenderContactId, perMessageSenderId = _tmpPerMessageSenderId, timestamp = _tmpTimestamp, isEdited = _tmpIsEdited, shouldHideEdit = _tmpShouldHideEdit, lastEditionId = _tmpLastEditionId, isDetached = _tmpIsDetached, lastEditionTimestamp = _tmpLastEditionTimestamp, lastEditionOrder = _tmpLastEditionOrder, editCount = _tmpEditCount, isDeleted = _tmpIsDeleted, isEncrypted = _tmpIsEncrypted, inReplyToId = _tmpInReplyToId, isReplyThreadFallback = _tmpIsReplyThreadFallback, type = _tmpType, order = _tmpOrder, isSentByMe = _tmpIsSentByMe, echoInfo = _tmpEcho, sendStatus = _tmpSendStatus, expiry = _tmpExpiry, textContent = _tmpText, imageContent = _tmpImage, videoContent = _tmpVideo, voiceContent = _tmpVoice, audioContent = _tmpAudio, fileContent = _tmpFile, locationContent = _tmpLocation, transcriptionContent = _tmpTranscription, stateChangeContent = _tmpState, membershipChangeContent = _tmpMembershipChange, messageExpirySettingChangeEntity = _tmpExpiryChange, actionContent = _tmpAction, contentSource = _tmpContentSource, bridgedStickerInfo = _tmpBridgedSticker, beeperRelatesTo = _tmpBeeperRelatesTo, threadId = _tmpThreadId, replyCount = _tmpReplyCount, chainId = _tmpReplyThreadRootId, protocol = _tmpProtocol, multiPartMessageId = _tmpMultiPartId, reactionContentEntity = _tmpReaction, shouldNotify = _tmpShouldNotify, shouldPreview = _tmpShouldPreview, countsAsUnread = _tmpCountsAsUnread, lastDeletionId = _tmpLastDeletionId, editedType = _tmpEditedType, mentions = _tmpMentions, hasLinkPreview = _tmpHasLinkPreview, pollContent = _tmpPoll))
                }
            }
        } finally {
            // Closes the statement whether the loop ends normally, returns early on a missing key
            // column, or throws.
            _stmt.close()
        }
    }

    /**
     * Inserts one link preview FTS row through queryAdapter with read-only false inside a
     * transaction; nothing is returned.
     */
    suspend fun insertMessageRecord(
        linkPreviewFTS: LinkPreviewFtsEntity,
    ) {
        performSuspending(database, false, true, { connection ->
            queryAdapter.insert(connection, linkPreviewFTS)
        })
    }

    // Full-text search over messages; transcriptions are reported with the voice or audio message they belong to.
    suspend fun queryMessagesAfter(
        query: String,
        roomExtIds: List<String>,
        chatId: String?,
        network: String?,
        bridgeName: String?,
        role: String?,
        filterLowPriorityInbox: Boolean,
        archived: Boolean,
        unread: Boolean,
        myMessages: Boolean,
        readonly: Boolean,
        invites: Boolean,
        messageRequests: Boolean,
        ignoredMessageRequests: Boolean,
        labelId: Int?,
        eventTypes: List<MessageContentType>,
        limit: Int,
        offset: Int,
        includeMergedChatsPreviews: Boolean,
        filterMutedLowPriority: Boolean,
    ): List<MessageSearchResultTuple> {
        // The two sizes are taken once. They are used both for the placeholders written into the
        // SQL and by MessageListQuery to know how many values each list contributes, so the lists
        // must not change between the two uses.
        val eventTypesSize = eventTypes.size
        val roomExtIdsSize = roomExtIds.size
        val sql = buildString {
            // matchedMessage is the FTS hit. When it is a TRANSCRIPTION, the left join finds the
            // message it relates to (same room, originalId equal to the relation's event id) as
            // relatedMessage. The IFNULL and COALESCE columns then report that message's sender,
            // room, time and attachment instead. For other types, relatedMessage is all NULL and
            // the hit's own values are used. Attachments are tried as related voice, related
            // audio, matched voice, then matched audio.
            append(
                """
        select 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
,
            R.roomId,
            IFNULL(relatedMessage.issentbyme, matchedMessage.issentbyme) as isSentByMe,
            R.title,
            matchedMessage.originalId as originalId,
            relatedMessage.originalId as relatedOriginalId,
            matchedMessage.text_content as text_content,
            relatedMessage.text_content as related_text_content,
            IFNULL(relatedMessage.timestamp, matchedMessage.timestamp) as timestamp,
            R.protocol,
            matchedMessage.type as type,
            relatedMessage.type as relatedType,
            COALESCE(relatedMessage.voice_filename, relatedMessage.audio_filename, matchedMessage.voice_filename, matchedMessage.audio_filename) as attachmentFilename,
            COALESCE(relatedMessage.voice_path, relatedMessage.audio_path, matchedMessage.voice_path, matchedMessage.audio_path) as attachmentUri,
            COALESCE(relatedMessage.voice_duration, relatedMessage.audio_duration, matchedMessage.voice_duration, matchedMessage.audio_duration) as attachmentDuration,
            COALESCE(relatedMessage.voice_mimeType, relatedMessage.audio_mimeType, matchedMessage.voice_mimeType, matchedMessage.audio_mimeType) as attachmentMimeType,
            COALESCE(relatedMessage.voice_waveform, relatedMessage.audio_waveform, matchedMessage.voice_waveform, matchedMessage.audio_waveform) as attachmentWaveform
        from Messages matchedMessage
        left join Messages relatedMessage
            on matchedMessage.type = "TRANSCRIPTION"
            and matchedMessage.beeper_relates_to_roomId = relatedMessage.roomId
            and matchedMessage.beeper_relates_to_eventId = relatedMessage.originalId
        join Messages_FTS on matchedMessage.rowId=Messages_FTS.rowId
        cross join Sender realSender on RealSender.isPerMessageProfile = 0 and IFNULL(relatedMessage.senderContactId, matchedMessage.senderContactId)=RealSender.id and (IFNULL(relatedMessage.roomId, matchedMessage.roomId) = RealSender.roomOrScopeId or RealSender.roomOrScopeId = "")
        left join Sender perMessageSender on perMessageSender.isPerMessageProfile = 1 and IFNULL(relatedMessage.senderContactId, matchedMessage.senderContactId)=perMessageSender.roomOrScopeId and IFNULL(relatedMessage.perMessageSenderId, matchedMessage.perMessageSenderId)=perMessageSender.id
        join ChatPreview R on IFNULL(relatedMessage.roomId, matchedMessage.roomId)=R.roomId
        where Messages_FTS.text_content match ?
        and Messages_FTS.text_content is not null
        and (IFNULL(relatedMessage.type, matchedMessage.type) IN (""",
            )
            // The type test reads IFNULL(relatedMessage.type, matchedMessage.type), so a
            // transcription hit is judged by its parent's type. With eventTypes [VOICE], a
            // transcription of a voice message passes even though TRANSCRIPTION itself is not
            // listed.
            appendPlaceholders(this, eventTypesSize)
            append(") OR ")
            append("?")
            // AND binds tighter than OR. With the link flag bound 1, a message with a
            // text_link_url passes whatever its type; with 0, only the type list decides.
            append(" = 1 AND matchedMessage.text_link_url IS NOT NULL)")

            append("\n")
                    append("        and ((")
                    append("?")
                    // The chat filter: a NULL value passes every chat; a value keeps only the chat
                    // with that chatId.
                    append(" IS NULL OR R.chatId = ")
                    append("?")
                    append(") AND ")

            append("\n")
                    append("    (")

            append("\n")
                    append("        (")
                    append("?")
                    append(" = 0 OR R.protocol IN (")
            // roomExtIds fill the protocol IN list, one placeholder each, and an empty list gives
            // IN ().
            appendPlaceholders(this, roomExtIdsSize)
            append(") OR (")
                append("?")
                append(" != 0 AND R.protocol IS NULL))")

            append("\n")
                    append("        AND ((")
                    append("?")
                    append(" IS NULL AND (")
                    append("?")
                    // The same three-placeholder network clause as the other searches; the id must
                    // be bound NULL in both outer places for the middle flag to have any effect.
                    append(" = 0 OR network_id IS NULL)) OR network_id = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR bridgeName = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    // The account clause matches the bound value against accountId or loginId, and
                    // always passes chats with neither id.
                    append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
                    append("?")
                    append(" OR R.loginId = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
                    append("?")
                    append(" AND R.roomId = RoomLabelAssignments.roomId))")

            append("\n")
                    append("        AND (")
                    append("?")
                    // The low-priority-only clause, which also consults pending
                    // SetLowPriorityInboxAction rows, so a chat can enter or leave this view
                    // before its own column changes.
                    append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                // An archive action counts only when taken at or after the chat's latest preview
                // order, so newer activity stops an older archive action from hiding the chat.
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    append("        AND (")
                append("?")
                append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.senderIsMe = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((")
                append("?")
                append(" = 1 OR ")
                append("?")
                // Inside the inbox clause: the hidden test holds when the second value is 1 or the
                // third is 0; low-priority chats pass only if merged, and archived chats only if
                // pinned.
                append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
                append("?")
                append(" = 0 OR isInvite = 0)))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (hideFromInbox = 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isPinned = 0)")

            append("\n")
                    append("    )")

            append("\n")
                    append(")")

            append("\n")
                    // limit and offset are the last two placeholders. SQLite treats a negative
                    // limit as no limit. Without an ORDER BY, the offset skips rows of an order
                    // the SQL leaves open.
                    append("        limit ")
                    append("?")
                    append("\n")
                append("        offset ")
                append("?")

            append("\n")
                    append("        ")

        }.toString()
        // The placeholder total is 33 plus both list sizes: MATCH, the type list, the link flag,
        // two for the chat, the protocol flag and list, and the null-protocol flag. Then come 10
        // for network to label, 15 view flags, limit and offset. With 2 types and 1 protocol that
        // is 36.
        return performSuspending(database, true, false, MessageListQuery(
            sql,
            query,
            eventTypes,
            this,
            eventTypesSize,
            labelId,
            includeMergedChatsPreviews,
            roomExtIds,
            roomExtIdsSize,
            filterMutedLowPriority,
            bridgeName,
            filterLowPriorityInbox,
            network,
            chatId,
            role,
            archived,
            unread,
            myMessages,
            readonly,
            invites,
            messageRequests,
            ignoredMessageRequests,
            offset,
            limit,
        ))
    }

    // Messages sent by the given senders, filtered by the same chat preview conditions, newest first.
    suspend fun queryMessageIdsByRooms(
        ids: List<String>,
        roomExtIds: List<String>,
        chatId: String?,
        network: String?,
        bridgeName: String?,
        role: String?,
        filterLowPriorityInbox: Boolean,
        archived: Boolean,
        unread: Boolean,
        myMessages: Boolean,
        readonly: Boolean,
        invites: Boolean,
        messageRequests: Boolean,
        ignoredMessageRequests: Boolean,
        labelId: Int?,
        eventTypes: List<MessageContentType>,
        filterMutedLowPriority: Boolean,
        includeMergedChatsPreviews: Boolean,
        useFavoritesFolder: Boolean,
    ): List<MessageSearchResultTuple> {
        // The three sizes are captured once and go both into the SQL's IN lists and to
        // FilteredMessagesQuery, which needs them to bind each list in full.
        val idsSize = ids.size
        val eventTypesSize = eventTypes.size
        val roomExtIdsSize = roomExtIds.size
        val sql = buildString {
            // Rows are messages the listed contacts sent under their own profile: realSender.id
            // must be in ids and perMessageSenderId must be NULL, so messages sent through a
            // per-message profile are left out. Each attachment column takes the voice value, or
            // the audio value when voice is NULL.
            append(
                """
        select 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, R.roomId, M.isSentByMe, R.title, M.originalId, M.text_content, M.timestamp, R.protocol, M.type as type,
            COALESCE(M.voice_filename, M.audio_filename) as attachmentFilename,
            COALESCE(M.voice_path, M.audio_path) as attachmentUri,
            COALESCE(M.voice_duration, M.audio_duration) as attachmentDuration,
            COALESCE(M.voice_mimeType, M.audio_mimeType) as attachmentMimeType,
            COALESCE(M.voice_waveform, M.audio_waveform) as attachmentWaveform
        from Messages M
        
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

        join ChatPreview R on M.roomId=R.roomId
        where (realSender.id IN (""",
            )
            // One placeholder per sender id. An empty ids list gives IN (), and then no message
            // passes.
            appendPlaceholders(this, idsSize)
            append(") AND M.perMessageSenderId IS NULL)")

            append("\n")
                    append("        and (")
                    // Bound 1, this passes every message; bound 0, it keeps only messages that
                    // have text_content.
                    append("?")
                    append(" = 1 or M.text_content is not null)")

            append("\n")
                    append("        and M.type IN (")
            // Only messages whose type is in eventTypes pass, and an empty list gives IN () and no
            // rows at all.
            appendPlaceholders(this, eventTypesSize)
            append(")")

            append("\n")
                    append("        and ((")
                    append("?")
                    append(" IS NULL OR R.chatId = ")
                    append("?")
                    append(") AND ")

            append("\n")
                    append("    (")

            append("\n")
                    append("        (")
                    append("?")
                    append(" = 0 OR R.protocol IN (")
            // roomExtIds fill the protocol IN list here as in queryMessagesAfter; roomExtIdsSize
            // marks how many of the bound values belong to it.
            appendPlaceholders(this, roomExtIdsSize)
            append(") OR (")
                append("?")
                append(" != 0 AND R.protocol IS NULL))")

            append("\n")
                    append("        AND ((")
                    append("?")
                    append(" IS NULL AND (")
                    append("?")
                    append(" = 0 OR network_id IS NULL)) OR network_id = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR bridgeName = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
                    append("?")
                    append(" OR R.loginId = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
                    append("?")
                    append(" AND R.roomId = RoomLabelAssignments.roomId))")

            append("\n")
                    append("        AND (")
                    append("?")
                    // The same low-priority-only test against pending actions, applied per message
                    // through the message's chat.
                    append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    append("        AND (")
                append("?")
                append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.senderIsMe = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((")
                append("?")
                append(" = 1 OR ")
                append("?")
                append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
                append("?")
                append(" = 0 OR isInvite = 0)))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (hideFromInbox = 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isPinned = 0)")

            append("\n")
                    append("    )")

            append("\n")
                    append(")")

            append("\n")
                    // Newest first. Messages with equal timestamps are ordered by originalId
                    // descending, so ties come back in the same order on every call.
                    append("        order by M.timestamp desc, M.originalId desc")

            append("\n")
                    // Only a LIMIT placeholder here, with no offset.
                    append("        limit ")
                    append("?")

            append("\n")
                    append("        ")

        }.toString()
        // The SQL needs 31 placeholders plus the sizes of ids, eventTypes and roomExtIds.
        // FilteredMessagesQuery receives each list together with its size.
        return performSuspending(database, true, false, FilteredMessagesQuery(
            sql,
            ids,
            idsSize,
            filterMutedLowPriority,
            eventTypes,
            this,
            eventTypesSize,
            labelId,
            includeMergedChatsPreviews,
            roomExtIds,
            roomExtIdsSize,
            useFavoritesFolder,
            network,
            filterLowPriorityInbox,
            role,
            chatId,
            bridgeName,
            archived,
            unread,
            myMessages,
            readonly,
            invites,
            messageRequests,
            ignoredMessageRequests,
        ))
    }

    /**
     * The chatId argument is compared with Messages.roomId, so callers pass a room id. COUNT(*)
     * always yields one row, and the 0 covers only a step that returns false. The count is
     * narrowed to Int. The read runs with the write flags: read-only false, in a transaction.
     */
    suspend fun countMessagesInRoom(chatId: String): Int = performSuspending(database, false, true) { _connection ->
        _connection.prepare("SELECT COUNT(*) FROM Messages WHERE roomId = ?").use { _stmt ->
            _stmt.bindText(1, chatId)
            if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        }
    }

    /**
     * Returns the roomIds of chat previews whose title matches the query under LIKE and which pass
     * the chat filter; Messages is not read.
     */
    suspend fun queryMessagesNewest(
        query: String,
        placedTypes: List<String>,
        roomId: String?,
        networkId: String?,
        bridgeName: String?,
        loginId: String?,
        excludeLowPriority: Boolean,
        excludeArchived: Boolean,
        excludeDone: Boolean,
        excludeOwnMessages: Boolean,
        excludeReadOnly: Boolean,
        hideChatsFromMainInbox: Boolean,
        excludeInvites: Boolean,
        requireMessageRequest: Boolean,
        labelId: Int?,
        includeRedacted: Boolean,
        includeUnsupported: Boolean
    ): List<String> {
        // The protocol list is written with joinToString, one ? per placedTypes entry. An empty
        // list leaves IN (), which has no effect because its flag is then bound 0. In all there
        // are 31 placeholders plus the list size: with 2 protocols, the title pattern is at 32 and
        // the limit at 33.
        val sql = """
        SELECT roomId FROM ChatPreview R WHERE ((? IS NULL OR R.chatId = ?) AND 
            (
                (? = 0 OR R.protocol IN (${placedTypes.joinToString(",") { "?" }}) OR (? != 0 AND R.protocol IS NULL))
                AND ((? IS NULL AND (? = 0 OR network_id IS NULL)) OR network_id = ?)
                AND (? IS NULL OR bridgeName = ?)
                AND (? IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ? OR R.loginId = ?)
                AND (? IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ? AND R.roomId = RoomLabelAssignments.roomId))
                AND (? = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
                AND (? = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
                AND (? = 0 OR (isArchived = 1 OR EXISTS (
                    SELECT chatPreviewId
                    FROM ArchiveInboxAction
                    WHERE R.chatId = chatPreviewId
                    AND unarchive = 0
                    AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
                    AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
                )) AND isPinned = 0)
                AND (? = 0 OR NOT (isArchived = 1 OR EXISTS (
                    SELECT chatPreviewId
                    FROM ArchiveInboxAction
                    WHERE R.chatId = chatPreviewId
                    AND unarchive = 0
                    AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
                    AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
                )) AND isPinned = 0)
                AND (? = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
                AND (? = 0 OR R.senderIsMe = 0)
                AND (? = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
                AND (? = 0 OR ((? = 1 OR ? = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (? = 0 OR isInvite = 0)))
                AND (? = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
                AND (? = 0 OR R.isMessageRequest = 0)
                AND (? = 0 OR (hideFromInbox = 0))
                AND (? = 0 OR R.isPinned = 0)
            )
        ) AND R.title LIKE ? LIMIT ?
    """.trimIndent()

        // The list size is passed so the query can bind exactly as many values as the generated
        // protocol placeholders.
        // Binds in text order (the rows are the chats' room ids). Flags that no parameter carries
        // (low priority only, archived only, message requests excluded, hidden, pinned) are bound
        // 0: their clauses stay off; the inbox clause hides hidden chats; no limit (-1).
        val supportSQLiteQuery = { _connection: SQLiteConnection ->
            _connection.prepare(sql).use { _stmt ->
                var index = 1
                // Each helper binds at the current index and then advances it, so every call uses
                // exactly one placeholder, and the call sequence must follow the SQL's text order.
                // text binds NULL for a null value.
                fun text(value: String?) { if (value == null) _stmt.bindNull(index++) else _stmt.bindText(index++, value) }
                fun flag(value: Boolean) { _stmt.bindLong(index++, if (value) 1L else 0L) }
                // roomId fills both chat placeholders and is compared with R.chatId.
                text(roomId); text(roomId)
                // The protocol flag is derived from the list, so a non-empty list turns the IN
                // test on. includeUnsupported is the null-protocol flag that follows the list.
                flag(placedTypes.isNotEmpty()); placedTypes.forEach { text(it) }; flag(includeUnsupported)
                // The network clause: networkId surrounds includeRedacted, which keeps only chats
                // without a network when networkId is null and the flag is true.
                text(networkId); flag(includeRedacted); text(networkId)
                text(bridgeName); text(bridgeName)
                // loginId fills all three account placeholders, so a chat passes when either its
                // accountId or its loginId equals it, or when it has neither.
                text(loginId); text(loginId); text(loginId)
                // labelId is bound as an integer in both label placeholders, or as NULL in both,
                // which turns the label test off.
                if (labelId == null) { _stmt.bindNull(index++); _stmt.bindNull(index++) } else { _stmt.bindLong(index++, labelId.toLong()); _stmt.bindLong(index++, labelId.toLong()) }
                // In order: the low-priority-only clause is bound off, then excludeLowPriority,
                // then the archived-only clause off, then excludeArchived. excludeDone sits at the
                // unread clause, where true keeps only chats marked unread or with unread
                // messages.
                flag(false); flag(excludeLowPriority); flag(false); flag(excludeArchived); flag(excludeDone)
                // excludeOwnMessages keeps chats whose latest preview is not the user's;
                // excludeReadOnly keeps chats whose isReadOnly is 0 or NULL.
                flag(excludeOwnMessages); flag(excludeReadOnly)
                // The inbox clause gets hideChatsFromMainInbox, then 0, 1 and excludeInvites. With
                // hideChatsFromMainInbox true, chats must also not be low priority unless merged,
                // and not archived unless pinned, while excludeInvites removes invites.
                flag(hideChatsFromMainInbox); flag(false); flag(true); flag(excludeInvites)
                // requireMessageRequest keeps only message requests and invites; the last three
                // view clauses follow it.
                flag(requireMessageRequest); flag(false); flag(false); flag(false)
                // The query is bound as the LIKE pattern exactly as given. Callers must add %
                // wildcards for a substring match; without them, LIKE compares the whole title,
                // ignoring ASCII case only. The limit is the last position, so index is not
                // advanced afterwards.
                text(query); _stmt.bindLong(index, -1L)
                // Collects column 0, the roomId, row by row until step returns false. use closes
                // the statement afterwards, also when an exception occurs.
                buildList { while (_stmt.step()) add(_stmt.getText(0)) }
            }
        }
        // Runs the lambda read-only without a transaction, and its list of room ids is the result.
        return performSuspending(database, true, false, supportSQLiteQuery)
    }

    override suspend fun searchSenderIds(
        query: String
    ): List<String> {
        // The block comes from g2_2 with the query, and its result is cast to List<String>
        // unchecked. Generic erasure means a list of another element type would only fail later,
        // where an element is used as a String.
        return performSuspending(database, true, false, g2_2(query, 7)) as List<String>
    }

    suspend fun updateMessageId(
        originalId: String,
        newId: String
    ) {
        // Runs as a write inside a transaction: it deletes the message's LinkPreview_FTS row
        // (newId is the message's room).
        performSuspending(database, false, true, MergedCallback(originalId, 12, newId))
    }

    /**
     * The newest image messages in the given rooms, at most limit of them, sharing recentImagesSql
     * with the unfiltered variants below.
     */
    suspend fun getMessagesByIds(
        rooms: List<String>,
        limit: Int
    ): List<MediaMessageSearchResult> {
        // The room filter is spliced into the image SQL with one ? per room, and an empty rooms
        // list yields IN () and an empty result. Example: 3 rooms give IN (?,?,?), followed by the
        // LIMIT placeholder, four values in all.
        val query = recentImagesSql(" AND M.roomId IN (${rooms.joinToString(",") { "?" }})")

        // MessageListQuery2 gets the rooms, their count and the limit, matching the layout of room
        // ids first and LIMIT last.
        val supportSQLiteQuery = MessageListQuery2(query, rooms, rooms.size, limit, this)

        return performSuspending(database, true, false, supportSQLiteQuery)
    }

    /**
     * Voice and audio messages with their transcription text, filtered by message type and the
     * chat filter, newest first.
     */
    suspend fun queryMessagesInTimeRange(
        rooms: List<String>,
        query: String,
        roomId: String?,
        networkId: String?,
        bridgeName: String?,
        excludeLowPriority: Boolean,
        excludeArchived: Boolean,
        excludeDone: Boolean,
        excludeOwnMessages: Boolean,
        excludeReadOnly: Boolean,
        hideChatsFromMainInbox: Boolean,
        excludeInvites: Boolean,
        requireMessageRequest: Boolean,
        labelId: Int?,
        messageTypes: List<MessageContentType>,
        includeRedacted: Boolean,
        includeUnsupported: Boolean
    ): List<AudioMessageSearchResultTuple> {
        // Only messages with a voice or audio path pass. The transcription is a TRANSCRIPTION
        // message relating to this one in the same room with the transcription relation type. The
        // left join leaves transcription_text NULL when there is none, and a message with two such
        // rows appears twice. The protocol IN list gets one ? per rooms entry, and the type list
        // one per messageTypes entry.
        val sql = """
    SELECT M.senderContactId, 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, R.roomId, M.originalId, M.isSentByMe, R.title AS roomName, M.timestamp, M.protocol,
        COALESCE(M.voice_filename, M.audio_filename) as filename,
        COALESCE(M.voice_path, M.audio_path) as uri,
        COALESCE(M.voice_duration, M.audio_duration) as duration,
        COALESCE(M.voice_mimeType, M.audio_mimeType) as mimeType,
        COALESCE(M.voice_waveform, M.audio_waveform) as waveform,
        M.text_content AS caption,
        transcription.text_content AS transcription_text
    FROM Messages AS M
    
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

    JOIN ChatPreview R ON M.roomId=R.roomId
    LEFT JOIN Messages transcription ON M.originalId = transcription.beeper_relates_to_eventId AND M.roomId = transcription.beeper_relates_to_roomId
        AND transcription.type = "TRANSCRIPTION" AND transcription.beeper_relates_to_relationType = "com.fenlavel.transcription"
    WHERE COALESCE(M.voice_path, M.audio_path) IS NOT NULL AND M.type IN (${messageTypes.joinToString(",") { "?" }})
    AND ((? IS NULL OR R.chatId = ?) AND 
    (
        (? = 0 OR R.protocol IN (${rooms.joinToString(",") { "?" }}) OR (? != 0 AND R.protocol IS NULL))
        AND ((? IS NULL AND (? = 0 OR network_id IS NULL)) OR network_id = ?)
        AND (? IS NULL OR bridgeName = ?)
        AND (? IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ? OR R.loginId = ?)
        AND (? IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ? AND R.roomId = RoomLabelAssignments.roomId))
        AND (? = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
        AND (? = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
        AND (? = 0 OR (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (? = 0 OR NOT (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (? = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
        AND (? = 0 OR R.senderIsMe = 0)
        AND (? = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
        AND (? = 0 OR ((? = 1 OR ? = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (? = 0 OR isInvite = 0)))
        AND (? = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
        AND (? = 0 OR R.isMessageRequest = 0)
        AND (? = 0 OR (hideFromInbox = 0))
        AND (? = 0 OR R.isPinned = 0)
    )
)
    ORDER BY M.timestamp DESC
    LIMIT ?
""".trimIndent()

        // The SQL needs 30 placeholders plus the sizes of messageTypes and rooms.
        // MessageListQuery6 receives both lists with their sizes, and this SQL has no MATCH
        // placeholder for query.
        val supportSQLiteQuery = MessageListQuery6(sql, messageTypes, this, messageTypes.size, labelId, includeRedacted, rooms, rooms.size, includeUnsupported, roomId, excludeLowPriority, bridgeName, query, networkId, excludeArchived, excludeDone, excludeOwnMessages, excludeReadOnly, hideChatsFromMainInbox, excludeInvites, requireMessageRequest)

        return performSuspending(database, true, false, supportSQLiteQuery)
    }

    /**
     * Video messages in the given rooms or from the given senders, or all videos when allRooms is
     * true, under the chat filter, newest first.
     */
    suspend fun searchMessagesFullText(
        senderIds: List<String>,
        roomIds: List<String>,
        allRooms: Boolean,
        includeProtocols: List<String>,
        chatId: String?,
        mergeId: String?,
        networkId: String?,
        accountId: String?,
        isLowPriority: Boolean,
        isArchived: Boolean,
        isMarkedUnread: Boolean,
        senderIsMe: Boolean,
        isMessageRequest: Boolean,
        isPinned: Boolean,
        hasLabels: Boolean,
        isMuted: Boolean,
        previewEventOrder: Int?,
        limit: Int,
        hasCrossNetworkMessageOrderEpoch: Boolean,
        isCurrentListMergedForLowPriorityThreads: Boolean
    ): List<MediaMessageSearchResult> {
        // The first placeholder is the all-rooms flag, and bound 1 it makes the room and sender
        // lists irrelevant. Otherwise a message passes when its room is in roomIds, or its real
        // sender is in senderIds with no per-message profile. With both lists empty, nothing
        // passes.
        val builder: StringBuilder = StringBuilder("\n    SELECT M.video_path AS uri, M.video_filename AS filename, M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title,\n    m.timestamp, m.protocol, M.type, M.video_thumb_mimeType AS thumbnailMimeType, M.video_thumb_width AS thumbnailWidth, M.video_thumb_height AS thumbnailHeight,\n    M.video_thumb_path AS thumbnailUri,\n    M.video_width AS fullResWidth, M.video_height AS fullResHeight, M.video_mimeType AS fullResMimeType, M.video_size AS fullResFileSize,\n    M.video_blurHash AS blurHash\n    FROM Messages AS M\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE M.video_path IS NOT NULL AND M.type = 'VIDEO'\n    AND (? = 1 OR M.roomId IN (")
        val roomIdCount: Int = roomIds.size
        // One ? per room id; the count goes to MessageListQuery3 together with the list.
        appendPlaceholders(builder, roomIdCount)
        builder.append(") OR (realSender.id IN (")
        // Adds one placeholder per sender id, then the given text; returns the placeholder count
        val senderIdCount: Int = placeholdersFor(senderIds, builder, ") AND M.perMessageSenderId IS NULL))", "\n", "    AND ((")
        // From here, the string pieces spell the chat filter, starting with ? IS NULL OR R.chatId
        // = ?, in the same clause order as queryMessagesBefore.
        m0_2.o(builder, "?", " IS NULL OR R.chatId = ", "?", ") AND ")
        m0_2.o(builder, "\n", "    (", "\n", "        (")
        builder.append("?")
        builder.append(" = 0 OR R.protocol IN (")
        val protocolCount: Int = includeProtocols.size
        // One ? per protocol; an empty list leaves IN (), which only matters when the protocol
        // flag is on.
        appendPlaceholders(builder, protocolCount)
        m0_2.o(builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))", "\n")
        m0_2.o(builder, "        AND ((", "?", " IS NULL AND (", "?")
        m0_2.o(builder, " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")", "\n")
        m0_2.o(builder, "        AND (", "?", " IS NULL OR bridgeName = ", "?")
        m0_2.o(builder, ")", "\n", "        AND (", "?")
        m0_2.o(builder, " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ", "?")
        m0_2.o(builder, ")", "\n", "        AND (", "?")
        m0_2.o(builder, " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?", " AND R.roomId = RoomLabelAssignments.roomId))", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR (isArchived = 1 OR EXISTS (", "\n")
        m0_2.o(builder, "            SELECT chatPreviewId", "\n", "            FROM ArchiveInboxAction", "\n")
        m0_2.o(builder, "            WHERE R.chatId = chatPreviewId", "\n", "            AND unarchive = 0", "\n")
        m0_2.o(builder, "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n")
        m0_2.o(builder, "        )) AND isPinned = 0)", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n", "            SELECT chatPreviewId", "\n")
        m0_2.o(builder, "            FROM ArchiveInboxAction", "\n", "            WHERE R.chatId = chatPreviewId", "\n")
        m0_2.o(builder, "            AND unarchive = 0", "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n")
        m0_2.o(builder, "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n", "        )) AND isPinned = 0)", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR R.senderIsMe = 0)", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR ((", "?")
        m0_2.o(builder, " = 1 OR ", "?", " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (", "?")
        m0_2.o(builder, " = 0 OR isInvite = 0)))", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR (hideFromInbox = 0))", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR R.isPinned = 0)", "\n", "    )", "\n")
        m0_2.o(builder, ")", "\n", "    ORDER BY M.timestamp DESC", "\n")
        // In all, 31 placeholders plus the room, sender and protocol counts: the all-rooms flag,
        // the two lists, two for the chat, the protocol flag and list, and the null-protocol flag.
        // Then come 10 for network to label, 15 view flags and LIMIT.
        val sql: String = builder.append("    LIMIT ").append("?").append("\n").append("    ").toString()
        // MessageListQuery3 takes the lists with their counts and the filter values; its argument
        // order is its own, not the method's.
        val query = MessageListQuery3(
            sql, allRooms, roomIds, roomIdCount, senderIds, senderIdCount, previewEventOrder,
            hasCrossNetworkMessageOrderEpoch, includeProtocols, protocolCount, isCurrentListMergedForLowPriorityThreads,
            mergeId, isLowPriority, accountId, chatId, networkId, isArchived, isMarkedUnread, senderIsMe,
            isMessageRequest, isPinned, hasLabels, isMuted, limit, this,
        )
        return performSuspending(database, true, false, query)
    }

    /**
     * Image messages whose VisualMedia_FTS labels match labelQuery, under the chat filter, newest
     * first.
     */
    suspend fun queryMessagesAroundTime(
        labelQuery: String,
        includeProtocols: List<String>,
        chatId: String?,
        mergeId: String?,
        networkId: String?,
        accountId: String?,
        isLowPriority: Boolean,
        isArchived: Boolean,
        isMarkedUnread: Boolean,
        senderIsMe: Boolean,
        isMessageRequest: Boolean,
        isPinned: Boolean,
        hasLabels: Boolean,
        isMuted: Boolean,
        previewEventOrder: Int?,
        limit: Int,
        hasCrossNetworkMessageOrderEpoch: Boolean,
        isCurrentListMergedForLowPriorityThreads: Boolean
    ): List<MediaMessageSearchResult> {
        // VisualMedia_FTS joins on roomId and originalId, so an image with several FTS rows can
        // appear once per row. The MATCH placeholder comes first, then the chat filter.
        val builder: StringBuilder = StringBuilder("\n        SELECT \n        M.image_path AS uri, M.image_filename AS filename, M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title,\n        m.timestamp, m.protocol, M.type, M.image_thumb_mimeType AS thumbnailMimeType, M.image_thumb_width AS thumbnailWidth, M.image_thumb_height AS thumbnailHeight,\n        M.image_thumb_path AS thumbnailUri,\n        M.image_width AS fullResWidth, M.image_height AS fullResHeight, M.image_mimeType AS fullResMimeType, M.image_size AS fullResFileSize,\n        M.image_blurHash AS blurHash\n    \n        FROM Messages AS M JOIN VisualMedia_FTS AS V_FTS ON V_FTS.roomId = M.roomId AND V_FTS.originalId = M.originalId\n        \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n        JOIN ChatPreview R on M.roomId=R.roomId\n        WHERE M.image_path IS NOT NULL AND M.type = 'IMAGE' AND V_FTS.labels MATCH ? AND ((? IS NULL OR R.chatId = ?) AND \n    (\n        (? = 0 OR R.protocol IN (")
        // Adds one placeholder per protocol, then the given text; returns the placeholder count
        val protocolCount: Int = placeholdersFor(includeProtocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?", " AND R.roomId = RoomLabelAssignments.roomId))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n", "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n", "            AND unarchive = 0")
        m0_2.o(builder, "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n", "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n", "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n", "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?", " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        m0_2.o(builder, "\n", ")", "\n", "        ORDER BY M.timestamp DESC")
        // LIMIT is the last placeholder, giving 31 placeholders plus the protocol count in all.
        m0_2.o(builder, "\n", "        LIMIT ", "?", "\n")
        val sql: String = builder.append("    ").toString()
        // SelectReactionRowsQuery gets labelQuery for the MATCH and protocolCount for the IN list,
        // along with the other filter values.
        val query = SelectReactionRowsQuery(
            sql, labelQuery, previewEventOrder, hasCrossNetworkMessageOrderEpoch, includeProtocols, protocolCount,
            isCurrentListMergedForLowPriorityThreads, mergeId, isLowPriority, accountId, chatId, networkId,
            isArchived, isMarkedUnread, senderIsMe, isMessageRequest, isPinned, hasLabels, isMuted, limit,
            this,
        )
        return performSuspending(database, true, false, query)
    }



    // Search link previews
    suspend fun queryMessageCountByType(
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        labelId: String?,
        bridgeName: String?,
        onlyNullNetwork: Boolean,
        lowPriorityOnly: Boolean,
        excludeLowPriority: Boolean,
        archivedOnly: Boolean,
        excludeArchived: Boolean,
        unreadOnly: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        limit: Int,
        filterProtocols: Boolean,
        includeNullProtocol: Boolean,
    ): List<LinkPreviewSearchResultTuple> {
        // LinkPreview_FTS supplies the rows, but nothing is matched against it. The WHERE opens
        // with the chat filter, so every link preview whose message and chat pass the filters is
        // returned, newest first, up to the limit. There are 30 placeholders plus the protocol
        // count.
        val builder = StringBuilder("\n    \n    SELECT FTS.url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, FTS.title AS linkTitle, FTS.description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n\n    FROM LinkPreview_FTS FTS\n    JOIN Messages AS M ON M.originalId = FTS.originalId AND M.roomId = FTS.roomId\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE ((? IS NULL OR R.chatId = ?) AND \n    (\n        (? = 0 OR R.protocol IN (")
        // Writes the protocol IN list and the null-protocol tail; protocolCount tells
        // SelectMessagesQuery how many protocols belong to the list.
        val protocolCount = placeholdersFor(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?", " AND R.roomId = RoomLabelAssignments.roomId))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n", "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n", "            AND unarchive = 0")
        m0_2.o(builder, "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n", "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n", "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n", "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?", " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        m0_2.o(builder, "\n", ")", "\n", "    ORDER BY M.timestamp DESC")
        m0_2.o(builder, "\n", "    LIMIT ", "?", "\n")
        val sql = builder.append("    ").toString()
        // The arguments follow the SQL's clause order: chatId first, then the protocol flag,
        // values and null flag, network, bridge, account, label, the view flags and limit.
        val block = SelectMessagesQuery(
            sql, chatId, filterProtocols, protocols, protocolCount, includeNullProtocol, networkId, onlyNullNetwork,
            bridgeName, accountId, labelId, lowPriorityOnly, excludeLowPriority, archivedOnly, excludeArchived,
            unreadOnly, excludeSentByMe, excludeReadOnly, limit
        )
        return performSuspending(database, true, false, block)
    }

    // Full-text search over message contents
    suspend fun queryMessagesBySender(
        query: String,
        protocols: List<String>,
        accountId: String?,
        bridgeName: String?,
        networkId: String?,
        labelId: String?,
        onlyNullNetwork: Boolean,
        lowPriorityOnly: Boolean,
        excludeLowPriority: Boolean,
        archivedOnly: Boolean,
        excludeArchived: Boolean,
        unreadOnly: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        contentTypes: List<MessageContentType>,
        offset: Int,
        limit: Int,
        filterProtocols: Boolean,
        includeNullProtocol: Boolean,
    ): List<MessageSearchResultTuple> {
        // The same result shape as queryMessagesAfter, with the related-message columns fixed to
        // NULL. There is no transcription join, so a transcription hit reports its own sender,
        // time and type.
        val builder = StringBuilder("\n        select \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n,\n            R.roomId,\n            matchedMessage.issentbyme as isSentByMe,\n            R.title,\n            matchedMessage.originalId as originalId,\n            NULL as relatedOriginalId,\n            matchedMessage.text_content as text_content,\n            NULL as related_text_content,\n            matchedMessage.timestamp as timestamp,\n            R.protocol,\n            matchedMessage.type as type,\n            NULL as relatedType,\n            COALESCE(matchedMessage.voice_filename, matchedMessage.audio_filename) as attachmentFilename,\n            COALESCE(matchedMessage.voice_path, matchedMessage.audio_path) as attachmentUri,\n            COALESCE(matchedMessage.voice_duration, matchedMessage.audio_duration) as attachmentDuration,\n            COALESCE(matchedMessage.voice_mimeType, matchedMessage.audio_mimeType) as attachmentMimeType,\n            COALESCE(matchedMessage.voice_waveform, matchedMessage.audio_waveform) as attachmentWaveform\n        from Messages matchedMessage\n        join Messages_FTS on matchedMessage.rowId=Messages_FTS.rowId\n        cross join Sender realSender on RealSender.isPerMessageProfile = 0 and matchedMessage.senderContactId=RealSender.id and (matchedMessage.roomId = RealSender.roomOrScopeId or RealSender.roomOrScopeId = \"\")\n        left join Sender perMessageSender on perMessageSender.isPerMessageProfile = 1 and matchedMessage.senderContactId=perMessageSender.roomOrScopeId and matchedMessage.perMessageSenderId=perMessageSender.id\n        join ChatPreview R on matchedMessage.roomId=R.roomId\n        where Messages_FTS.text_content match ?\n        and Messages_FTS.text_content is not null\n        and (matchedMessage.type IN (")
        // contentTypes fill the type list. The tail adds the link flag, which, bound 1, lets any
        // message with a link URL through.
        val contentTypeCount = placeholdersFor(contentTypes, builder, ") OR ", "?", " = 1 AND matchedMessage.text_link_url IS NOT NULL)")
        m0_2.o(builder, "\n", "        and ((", "?", " IS NULL OR R.chatId = ")
        m0_2.o(builder, "?", ") AND ", "\n", "    (")
        m0_2.o(builder, "\n", "        (", "?", " = 0 OR R.protocol IN (")
        // Protocols fill the protocol clause's IN list, and protocolCount goes to the query.
        val protocolCount = placeholdersFor(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?", " AND R.roomId = RoomLabelAssignments.roomId))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n", "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n", "            AND unarchive = 0")
        m0_2.o(builder, "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n", "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n", "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n", "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?", " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        m0_2.o(builder, "\n", ")", "\n", "        limit ")
        // limit and offset close the SQL, which has 33 placeholders plus the type and protocol
        // counts.
        m0_2.o(builder, "?", "\n", "        offset ", "?")
        val sql = builder.append("\n").append("        ").toString()
        // searchMessages calls this with every content type, offset 0 and limit -1, which SQLite
        // reads as no limit, and maps each tuple to a search row.
        val block = MessageListQuery(
            sql, query, contentTypes, this, contentTypeCount, chatId, filterProtocols, protocols, protocolCount,
            includeNullProtocol, networkId, onlyNullNetwork, bridgeName, accountId, labelId, lowPriorityOnly,
            excludeLowPriority, archivedOnly, excludeArchived, unreadOnly, excludeSentByMe, excludeReadOnly,
            limit, offset
        )
        return performSuspending(database, true, false, block)
    }


    /**
     * Link previews stored on the messages themselves (no FTS), for messages in roomIds under the
     * chat filter. There is no ORDER BY, so the LIMIT keeps whichever rows the plan yields first.
     */
    suspend fun getLinkPreviewsInRooms(
        roomIds: List<String>,
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        labelId: String?,
        bridgeName: String?,
        nullNetworkOnly: Boolean,
        onlyLowPriority: Boolean,
        excludeLowPriority: Boolean,
        onlyArchived: Boolean,
        excludeArchived: Boolean,
        onlyUnread: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        limit: Int,
        filterByProtocol: Boolean,
        includeMissingProtocol: Boolean,
    ): List<LinkPreviewSearchResultTuple> {
        // Only TEXT messages with hasLinkPreview 1 and a link URL pass, and the title and
        // description come from the message's text_link columns.
        val builder = StringBuilder("\n    SELECT M.text_link_url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, M.text_link_title AS linkTitle, M.text_link_description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n    FROM Messages AS M\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE M.roomId IN (")
        // Appends one placeholder per room id and returns how many were written.
        val roomIdCount = placeholdersFor(roomIds, builder, ")", "\n",
            "    AND M.hasLinkPreview = 1 AND M.type IS 'TEXT' AND m.text_link_url IS NOT NULL")
        m0_2.o(builder, "\n", "    AND ((", "?", " IS NULL OR R.chatId = ")
        m0_2.o(builder, "?", ") AND ", "\n", "    (")
        m0_2.o(builder, "\n", "        (", "?", " = 0 OR R.protocol IN (")
        // Protocol list with the null-protocol tail; protocolCount is the second list size the
        // query object receives.
        val protocolCount = placeholdersFor(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?",
            " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?",
            " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?",
            " AND R.roomId = RoomLabelAssignments.roomId))")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n",
            "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n",
            "            AND unarchive = 0")
        m0_2.o(builder, "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n",
            "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n",
            "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n",
            "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?",
            " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n",
            "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        m0_2.o(builder, "\n", ")", "\n", "    LIMIT ")
        // LIMIT is the last placeholder, giving 30 placeholders plus the room and protocol counts.
        val sql = builder.append("?").append("\n").append("    ").toString()
        // MessageListQuery5 receives the room list and its count. getLinkPreviewsFromSenders hands
        // the same class its sender list, since the two SQL texts differ only in the column tested
        // by the first IN list.
        val query = MessageListQuery5(sql, roomIds, roomIdCount, chatId, filterByProtocol, protocols, protocolCount,
            includeMissingProtocol, networkId, nullNetworkOnly, bridgeName, accountId, labelId, onlyLowPriority,
            excludeLowPriority, onlyArchived, excludeArchived, onlyUnread, excludeSentByMe, excludeReadOnly, limit)
        // The result is cast to the link preview row type without a runtime check on its elements.
        return a_2.f(database, true, false, query) as List<LinkPreviewSearchResultTuple>
    }

    override suspend fun insertMessages(messages: List<VisualMediaFts>) {
        val block = { connection: SQLiteConnection -> scopeHolder.upsert(connection, messages) }
        a_2.f(database, false, true, block)
    }

    suspend fun getLinkPreviewsFromSenders(
        senderIds: List<String>,
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        labelId: String?,
        bridgeName: String?,
        nullNetworkOnly: Boolean,
        onlyLowPriority: Boolean,
        excludeLowPriority: Boolean,
        onlyArchived: Boolean,
        excludeArchived: Boolean,
        onlyUnread: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        limit: Int,
        filterByProtocol: Boolean,
        includeMissingProtocol: Boolean,
    ): List<LinkPreviewSearchResultTuple> {
        val builder = StringBuilder("\n    SELECT M.text_link_url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, M.text_link_title AS linkTitle, M.text_link_description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n    FROM Messages AS M\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE M.senderContactId IN (")
        // Appends one placeholder per sender id and returns how many were written.
        val senderIdCount = placeholdersFor(senderIds, builder, ")", "\n",
            "    AND M.hasLinkPreview = 1 AND M.type IS 'TEXT' AND m.text_link_url IS NOT NULL")
        m0_2.o(builder, "\n", "    AND ((", "?", " IS NULL OR R.chatId = ")
        m0_2.o(builder, "?", ") AND ", "\n", "    (")
        m0_2.o(builder, "\n", "        (", "?", " = 0 OR R.protocol IN (")
        val protocolCount = placeholdersFor(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?",
            " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?",
            " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?",
            " AND R.roomId = RoomLabelAssignments.roomId))")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n",
            "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n",
            "            AND unarchive = 0")
        m0_2.o(builder, "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n",
            "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n",
            "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n",
            "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?",
            " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n",
            "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        m0_2.o(builder, "\n", ")", "\n", "    LIMIT ")
        val sql = builder.append("?").append("\n").append("    ").toString()
        val query = MessageListQuery5(sql, senderIds, senderIdCount, chatId, filterByProtocol, protocols, protocolCount,
            includeMissingProtocol, networkId, nullNetworkOnly, bridgeName, accountId, labelId, onlyLowPriority,
            excludeLowPriority, onlyArchived, excludeArchived, onlyUnread, excludeSentByMe, excludeReadOnly, limit)
        return a_2.f(database, true, false, query) as List<LinkPreviewSearchResultTuple>
    }

    suspend fun getRecentMessages(limit: Int): List<MediaMessageSearchResult> {
        // The newest images of every chat: getMessagesByIds' query without its room filter.
        val block = MessageListQuery2(recentImagesSql(""), emptyList(), 0, limit, this)
        return a_2.f(database, true, false, block)
    }

    /** The image messages with their sender and chat, newest first, [roomFilter] added to the WHERE. */
    private fun recentImagesSql(roomFilter: String): String = """
    SELECT 
        M.image_path AS uri, M.image_filename AS filename, M.senderContactId, 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, M.roomId, m.originalId, M.isSentByMe, R.title,
        m.timestamp, m.protocol, M.type, M.image_thumb_mimeType AS thumbnailMimeType, M.image_thumb_width AS thumbnailWidth, M.image_thumb_height AS thumbnailHeight,
        M.image_thumb_path AS thumbnailUri,
        M.image_width AS fullResWidth, M.image_height AS fullResHeight, M.image_mimeType AS fullResMimeType, M.image_size AS fullResFileSize,
        M.image_blurHash AS blurHash
    
    FROM Messages AS M
    
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

    JOIN ChatPreview R on M.roomId=R.roomId
    WHERE M.image_path IS NOT NULL AND M.type = 'IMAGE'$roomFilter
    ORDER BY M.timestamp DESC
    LIMIT ?
""".trimIndent()

    override suspend fun getRecentImages(limit: Int): List<MediaMessageSearchResult> = getRecentMessages(limit)

    override suspend fun getRecentImagesInChat(chatId: Int, limit: Int): List<MediaMessageSearchResult> {
        val rooms = performSuspending(database, true, false) { _connection ->
            _connection.prepare("SELECT roomId FROM ChatPreview WHERE chatId = ?").use { _stmt ->
                _stmt.bindLong(1, chatId.toLong())
                buildList { while (_stmt.step()) add(_stmt.getText(0)) }
            }
        }
        return getMessagesByIds(rooms, limit)
    }

    suspend fun getMessagesPage(limit: Int, offset: Int): List<MediaMessageSearchResult> {
        // The recent images' query a page further on: ?1 is the offset (the one id), ?2 the limit.
        val query = MessageListQuery2(recentImagesSql("").removeSuffix("LIMIT ?") + "LIMIT ?2 OFFSET ?1", listOf(offset.toString()), 1, limit, this)
        return a_2.f(database, true, false, query)
    }


    suspend fun searchMessagesByText(perMessageProfilesWhereFrom: List<String>, chatIdsWhereFrom: List<String>, queryAllMessagesWhereFrom: Boolean, protocols: List<String>, applyWhereChatId: String?, applyWhereAccountId: String?, applyWhereLoginId: String?, applyWhereBridgeName: String?, lowPriorityFilter: Boolean, inboxFilter: Boolean, unreadFilter: Boolean, meFilter: Boolean, readOnlyFilter: Boolean, inviteFilter: Boolean, sleepingFilter: Boolean, messageRequestFilter: Boolean, applyWhereHasNetworkId: Int?, limit: Int, ignoreSpam: Boolean, searchCurrentChat: Boolean): List<FileMessageSearchResultTuple> {
        val _sql: String = buildString {
            append("\n")
            append("    SELECT M.file_path AS uri, M.file_filename AS filename, M.senderContactId, \n")
            append("    realSender.id as senderId,\n")
            append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
            append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
            append(", M.roomId, m.originalId, M.isSentByMe, R.title, m.timestamp, m.protocol, M.type\n")
            append("    FROM Messages AS M\n")
            append("    \n")
            append("    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n")
            append("    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n")
            append("\n")
            append("    JOIN ChatPreview R ON M.roomId=R.roomId\n")
            append("    WHERE M.file_path IS NOT NULL AND M.type = 'FILE'\n")
            append("    AND (? = 1 OR M.roomId IN (")
            val _argsSize: Int = chatIdsWhereFrom.size
            ComposeErrors.appendPlaceholders(this, _argsSize)
            append(") OR (realSender.id IN (")
            val _profilesSize: Int = perMessageProfilesWhereFrom.size
            ComposeErrors.appendPlaceholders(this, _profilesSize)
            append(") AND M.perMessageSenderId IS NULL))")
            append("\n")
            append("    AND ((")
            append("?")
            append(" IS NULL OR R.chatId = ")
            append("?")
            append(") AND ")
            append("\n")
            append("    (")
            append("\n")
            append("        (")
            append("?")
            append(" = 0 OR R.protocol IN (")
            val _argsSize_1: Int = protocols.size
            ComposeErrors.appendPlaceholders(this, _argsSize_1)
            append(") OR (")
            append("?")
            append(" != 0 AND R.protocol IS NULL))")
            append("\n")
            append("        AND ((")
            append("?")
            append(" IS NULL AND (")
            append("?")
            append(" = 0 OR network_id IS NULL)) OR network_id = ")
            append("?")
            append(")")
            append("\n")
            append("        AND (")
            append("?")
            append(" IS NULL OR bridgeName = ")
            append("?")
            append(")")
            append("\n")
            append("        AND (")
            append("?")
            append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
            append("?")
            append(" OR R.loginId = ")
            append("?")
            append(")")
            append("\n")
            append("        AND (")
            append("?")
            append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
            append("?")
            append(" AND R.roomId = RoomLabelAssignments.roomId))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR (isArchived = 1 OR EXISTS (")
            append("\n")
            append("            SELECT chatPreviewId")
            append("\n")
            append("            FROM ArchiveInboxAction")
            append("\n")
            append("            WHERE R.chatId = chatPreviewId")
            append("\n")
            append("            AND unarchive = 0")
            append("\n")
            append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
            append("\n")
            append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
            append("\n")
            append("        )) AND isPinned = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")
            append("\n")
            append("            SELECT chatPreviewId")
            append("\n")
            append("            FROM ArchiveInboxAction")
            append("\n")
            append("            WHERE R.chatId = chatPreviewId")
            append("\n")
            append("            AND unarchive = 0")
            append("\n")
            append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
            append("\n")
            append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
            append("\n")
            append("        )) AND isPinned = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.senderIsMe = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR ((")
            append("?")
            append(" = 1 OR ")
            append("?")
            append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
            append("?")
            append(" = 0 OR isInvite = 0)))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isMessageRequest = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR (hideFromInbox = 0))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isPinned = 0)")
            append("\n")
            append("    )")
            append("\n")
            append(")")
            append("\n")
            append("    ORDER BY M.timestamp DESC")
            append("\n")
            append("    LIMIT ")
            append("?")
            append("\n")
            append("    ")
        }
        return performSuspending(database, true, false, FileMessagesQuery(
            sql = _sql,
            queryAllMessagesWhereFrom = queryAllMessagesWhereFrom,
            chatIdsWhereFrom = chatIdsWhereFrom,
            chatIdsWhereFromSize = chatIdsWhereFrom.size,
            perMessageProfilesWhereFrom = perMessageProfilesWhereFrom,
            perMessageProfilesWhereFromSize = perMessageProfilesWhereFrom.size,
            applyWhereHasNetworkId = applyWhereHasNetworkId,
            ignoreSpam = ignoreSpam,
            protocols = protocols,
            protocolsSize = protocols.size,
            searchCurrentChat = searchCurrentChat,
            applyWhereAccountId = applyWhereAccountId,
            lowPriorityFilter = lowPriorityFilter,
            applyWhereBridgeName = applyWhereBridgeName,
            applyWhereChatId = applyWhereChatId,
            applyWhereLoginId = applyWhereLoginId,
            inboxFilter = inboxFilter,
            unreadFilter = unreadFilter,
            meFilter = meFilter,
            readOnlyFilter = readOnlyFilter,
            inviteFilter = inviteFilter,
            sleepingFilter = sleepingFilter,
            messageRequestFilter = messageRequestFilter,
            limit = limit,
            this@MessageDaoImpl2
        ))
    }


    suspend fun queryMessagesBySource(applySendWhereUrl: String, protocols: List<String>, applyWhereChatId: String?, applyWhereBridgeName: String?, applyWhereAccountId: String?, applyWhereLoginId: String?, lowPriorityFilter: Boolean, inboxFilter: Boolean, unreadFilter: Boolean, meFilter: Boolean, readOnlyFilter: Boolean, inviteFilter: Boolean, sleepingFilter: Boolean, messageRequestFilter: Boolean, applyWhereHasNetworkId: Int?, limit: Int, ignoreSpam: Boolean, searchCurrentChat: Boolean): List<LinkPreviewSearchResultTuple> {
        val _sql: String = buildString {
            append("\n")
            append("    \n")
            append("    SELECT FTS.url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, FTS.title AS linkTitle, FTS.description AS description,\n")
            append("            M.senderContactId, \n")
            append("    realSender.id as senderId,\n")
            append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
            append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
            append(", M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n")
            append("\n")
            append("    FROM LinkPreview_FTS FTS\n")
            append("    JOIN Messages AS M ON M.originalId = FTS.originalId AND M.roomId = FTS.roomId\n")
            append("    \n")
            append("    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n")
            append("    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n")
            append("\n")
            append("    JOIN ChatPreview R ON M.roomId=R.roomId\n")
            append("    WHERE FTS.title MATCH ?")
            append("\n")
            append("    AND ((? IS NULL OR R.chatId = ?) AND \n")
            append("    (\n")
            append("        (? = 0 OR R.protocol IN (")
            val _argsSize: Int = protocols.size
            ComposeErrors.appendPlaceholders(this, _argsSize)
            append(") OR (")
            append("?")
            append(" != 0 AND R.protocol IS NULL))")
            append("\n")
            append("        AND ((")
            append("?")
            append(" IS NULL AND (")
            append("?")
            append(" = 0 OR network_id IS NULL)) OR network_id = ")
            append("?")
            append(")")
            append("\n")
            append("        AND (")
            append("?")
            append(" IS NULL OR bridgeName = ")
            append("?")
            append(")")
            append("\n")
            append("        AND (")
            append("?")
            append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
            append("?")
            append(" OR R.loginId = ")
            append("?")
            append(")")
            append("\n")
            append("        AND (")
            append("?")
            append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
            append("?")
            append(" AND R.roomId = RoomLabelAssignments.roomId))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR (isArchived = 1 OR EXISTS (")
            append("\n")
            append("            SELECT chatPreviewId")
            append("\n")
            append("            FROM ArchiveInboxAction")
            append("\n")
            append("            WHERE R.chatId = chatPreviewId")
            append("\n")
            append("            AND unarchive = 0")
            append("\n")
            append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
            append("\n")
            append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
            append("\n")
            append("        )) AND isPinned = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")
            append("\n")
            append("            SELECT chatPreviewId")
            append("\n")
            append("            FROM ArchiveInboxAction")
            append("\n")
            append("            WHERE R.chatId = chatPreviewId")
            append("\n")
            append("            AND unarchive = 0")
            append("\n")
            append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
            append("\n")
            append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
            append("\n")
            append("        )) AND isPinned = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.senderIsMe = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR ((")
            append("?")
            append(" = 1 OR ")
            append("?")
            append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
            append("?")
            append(" = 0 OR isInvite = 0)))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isMessageRequest = 0)")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR (hideFromInbox = 0))")
            append("\n")
            append("        AND (")
            append("?")
            append(" = 0 OR R.isPinned = 0)")
            append("\n")
            append("    )")
            append("\n")
            append(")")
            append("\n")
            append("    LIMIT ")
            append("?")
            append("\n")
            append("    ")
        }
        return performSuspending(database, true, false, PollResponseQuery(
            _sql,
            applySendWhereUrl,
            applyWhereHasNetworkId,
            ignoreSpam,
            protocols,
            protocols.size,
            searchCurrentChat,
            applyWhereBridgeName,
            lowPriorityFilter,
            applyWhereLoginId,
            applyWhereChatId,
            applyWhereAccountId,
            inboxFilter,
            unreadFilter,
            meFilter,
            readOnlyFilter,
            inviteFilter,
            sleepingFilter,
            messageRequestFilter,
            limit,
        ))
    }


    suspend fun queryMessagesByAccount(
        senderContactIds: List<String>,
        sourceProtocols: List<String>,
        bridgeName: String?,
        accountID: String?,
        loginID: String?,
        labelId: String?,
        filterLowPriority: Boolean,
        filterArchived: Boolean,
        filterUnread: Boolean,
        filterSenderIsMe: Boolean,
        filterReadOnly: Boolean,
        filterMessageRequests: Boolean,
        filterInvites: Boolean,
        filterPinned: Boolean,
        limitCount: Int?,
        networkId: Int,
        filterProtocols: Boolean,
        filterNetworkId: Boolean,
    ): List<MediaMessageSearchResult> {
        val _inputSize: Int = senderContactIds.size
        val _inputSize_1: Int = sourceProtocols.size
        val _sql: String =
            buildString {
                append("")
                append("\n")
                append("    SELECT \n")
                append("        M.image_path AS uri, M.image_filename AS filename, M.senderContactId, \n")
                append("    realSender.id as senderId,\n")
                append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
                append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
                append(", M.roomId, m.originalId, M.isSentByMe, R.title,\n")
                append("        m.timestamp, m.protocol, M.type, M.image_thumb_mimeType AS thumbnailMimeType, M.image_thumb_width AS thumbnailWidth, M.image_thumb_height AS thumbnailHeight,\n")
                append("        M.image_thumb_path AS thumbnailUri,\n")
                append("        M.image_width AS fullResWidth, M.image_height AS fullResHeight, M.image_mimeType AS fullResMimeType, M.image_size AS fullResFileSize,\n")
                append("        M.image_blurHash AS blurHash\n")
                append("    \n")
                append("    FROM Messages AS M\n")
                append("    \n")
                append("    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n")
                append("    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n")
                append("\n")
                append("    JOIN ChatPreview R on M.roomId=R.roomId\n")
                append("    WHERE M.image_path IS NOT NULL AND M.type = 'IMAGE' AND (M.senderContactId IN (")
                appendPlaceholders(this, _inputSize)
                append(") AND M.perMessageSenderId IS NULL) AND ((")
                append("?")
                append(" IS NULL OR R.chatId = ")
                append("?")
                append(") AND ")
                append("\n")
                append("    (")
                append("\n")
                append("        (")
                append("?")
                append(" = 0 OR R.protocol IN (")
                appendPlaceholders(this, _inputSize_1)
                append(") OR (")
                append("?")
                append(" != 0 AND R.protocol IS NULL))")
                append("\n")
                append("        AND ((")
                append("?")
                append(" IS NULL AND (")
                append("?")
                append(" = 0 OR network_id IS NULL)) OR network_id = ")
                append("?")
                append(")")
                append("\n")
                append("        AND (")
                append("?")
                append(" IS NULL OR bridgeName = ")
                append("?")
                append(")")
                append("\n")
                append("        AND (")
                append("?")
                append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
                append("?")
                append(" OR R.loginId = ")
                append("?")
                append(")")
                append("\n")
                append("        AND (")
                append("?")
                append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
                append("?")
                append(" AND R.roomId = RoomLabelAssignments.roomId))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR (isArchived = 1 OR EXISTS (")
                append("\n")
                append("            SELECT chatPreviewId")
                append("\n")
                append("            FROM ArchiveInboxAction")
                append("\n")
                append("            WHERE R.chatId = chatPreviewId")
                append("\n")
                append("            AND unarchive = 0")
                append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
                append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
                append("\n")
                append("        )) AND isPinned = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")
                append("\n")
                append("            SELECT chatPreviewId")
                append("\n")
                append("            FROM ArchiveInboxAction")
                append("\n")
                append("            WHERE R.chatId = chatPreviewId")
                append("\n")
                append("            AND unarchive = 0")
                append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
                append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
                append("\n")
                append("        )) AND isPinned = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.senderIsMe = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR ((")
                append("?")
                append(" = 1 OR ")
                append("?")
                append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
                append("?")
                append(" = 0 OR isInvite = 0)))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isMessageRequest = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR (hideFromInbox = 0))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isPinned = 0)")
                append("\n")
                append("    )")
                append("\n")
                append(")")
                append("\n")
                append("    ORDER BY M.timestamp DESC")
                append("\n")
                append("    LIMIT ")
                append("?")
                append("\n")
                append("    ")
            }
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Arguments are bound in the order their placeholders appear in the SQL.
                var _argIndex: Int = 1
                for (_item: String in senderContactIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                if (limitCount == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, limitCount.toLong())
                }
                _argIndex++
                if (limitCount == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, limitCount.toLong())
                }
                _argIndex++
                val _tmp: Int = if (filterProtocols) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex++
                for (_item_1: String in sourceProtocols) {
                    _stmt.bindText(_argIndex, _item_1)
                    _argIndex++
                }
                val _tmp_1: Int = if (filterNetworkId) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_1.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                val _tmp_2: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_2.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                if (labelId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, labelId)
                }
                _argIndex++
                if (labelId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, labelId)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                val _tmp_3: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_3.toLong())
                _argIndex++
                val _tmp_4: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_4.toLong())
                _argIndex++
                val _tmp_5: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_5.toLong())
                _argIndex++
                val _tmp_6: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_6.toLong())
                _argIndex++
                val _tmp_7: Int = if (filterUnread) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_7.toLong())
                _argIndex++
                val _tmp_8: Int = if (filterSenderIsMe) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_8.toLong())
                _argIndex++
                val _tmp_9: Int = if (filterReadOnly) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_9.toLong())
                _argIndex++
                val _tmp_10: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_10.toLong())
                _argIndex++
                val _tmp_11: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_11.toLong())
                _argIndex++
                val _tmp_12: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_12.toLong())
                _argIndex++
                val _tmp_13: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_13.toLong())
                _argIndex++
                val _tmp_14: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_14.toLong())
                _argIndex++
                val _tmp_15: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_15.toLong())
                _argIndex++
                val _tmp_16: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_16.toLong())
                _argIndex++
                val _tmp_17: Int = if (filterPinned) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_17.toLong())
                _argIndex++
                _stmt.bindLong(_argIndex, networkId.toLong())
                _argIndex++
                buildList {
                    while (_stmt.step()) {
                        // Column indexes follow the SELECT list order. Columns 0, 2, 3 and 6 are
                        // read without a null check. That holds because the WHERE requires
                        // image_path to be non-null, and equality joins never match NULL, which
                        // fixes senderContactId, the sender id and roomId. Column 12 is always
                        // 'IMAGE' because of the WHERE. Any non-zero isSentByMe reads as true.
                        // The row type takes the thumbnail uri (16) second and the full-size
                        // mime type (19) before its width and height; column 2 (the contact id)
                        // is not kept.
                        val _item_2 = MediaMessageSearchResult(
                            _stmt.getText(0),
                            if (_stmt.isNull(16)) null else _stmt.getText(16),
                            if (_stmt.isNull(1)) null else _stmt.getText(1),
                            _stmt.getText(3),
                            _stmt.getText(4),
                            if (_stmt.isNull(5)) null else _stmt.getText(5),
                            _stmt.getText(6),
                            _stmt.getText(7),
                            _stmt.getLong(8).toInt() != 0,
                            _stmt.getText(9),
                            _stmt.getLong(10),
                            if (_stmt.isNull(11)) null else _stmt.getText(11),
                            __MessageContentType_stringToEnum(_stmt.getText(12)),
                            if (_stmt.isNull(13)) null else _stmt.getText(13),
                            if (_stmt.isNull(14)) null else _stmt.getLong(14),
                            if (_stmt.isNull(15)) null else _stmt.getLong(15),
                            if (_stmt.isNull(19)) null else _stmt.getText(19),
                            if (_stmt.isNull(17)) null else _stmt.getLong(17),
                            if (_stmt.isNull(18)) null else _stmt.getLong(18),
                            if (_stmt.isNull(20)) null else _stmt.getLong(20),
                            if (_stmt.isNull(21)) null else _stmt.getText(21),
                        )
                        add(_item_2)
                    }
                }
            } finally {
                _stmt.close()
            }
        }
    }

    suspend fun queryMessagesSince(
        searchText: String,
        source: List<String>,
        roomId: String?,
        bridgeName: String?,
        accountID: String?,
        loginID: String?,
        filterLowPriority: Boolean,
        filterArchived: Boolean,
        filterUnread: Boolean,
        filterSenderIsMe: Boolean,
        filterReadOnly: Boolean,
        filterMessageRequests: Boolean,
        filterInvites: Boolean,
        filterPinned: Boolean,
        networkId: Int?,
        messageTypes: List<MessageContentType>,
        filterProtocol: Boolean,
        limit: Int,
        filterNetworkId: Boolean,
        filterMergedChat: Boolean,
    ): List<MessageSearchResultTuple> {
        val _inputSize: Int = messageTypes.size
        val _inputSize_1: Int = source.size
        val _sql: String =
            buildString {
                append("")
                append("\n")
                append("        select \n")
                append("    realSender.id as senderId,\n")
                append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
                append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
                append(",\n")
                append("            R.roomId,\n")
                append("            matchedMessage.issentbyme as isSentByMe,\n")
                append("            R.title,\n")
                append("            matchedMessage.originalId as originalId,\n")
                append("            NULL as relatedOriginalId,\n")
                append("            matchedMessage.text_content as text_content,\n")
                append("            NULL as related_text_content,\n")
                append("            matchedMessage.timestamp as timestamp,\n")
                append("            R.protocol,\n")
                append("            matchedMessage.type as type,\n")
                append("            NULL as relatedType,\n")
                append("            COALESCE(matchedMessage.voice_filename, matchedMessage.audio_filename) as attachmentFilename,\n")
                append("            COALESCE(matchedMessage.voice_path, matchedMessage.audio_path) as attachmentUri,\n")
                append("            COALESCE(matchedMessage.voice_duration, matchedMessage.audio_duration) as attachmentDuration,\n")
                append("            COALESCE(matchedMessage.voice_mimeType, matchedMessage.audio_mimeType) as attachmentMimeType,\n")
                append("            COALESCE(matchedMessage.voice_waveform, matchedMessage.audio_waveform) as attachmentWaveform\n")
                append("        from Messages matchedMessage\n")
                append("        join Messages_FTS on matchedMessage.rowId=Messages_FTS.rowId\n")
                append("        cross join Sender realSender on RealSender.isPerMessageProfile = 0 and matchedMessage.senderContactId=RealSender.id and (matchedMessage.roomId = RealSender.roomOrScopeId or RealSender.roomOrScopeId = \"\")\n")
                append("        left join Sender perMessageSender on perMessageSender.isPerMessageProfile = 1 and matchedMessage.senderContactId=perMessageSender.roomOrScopeId and matchedMessage.perMessageSenderId=perMessageSender.id\n")
                append("        join ChatPreview R on matchedMessage.roomId=R.roomId\n")
                append("        where Messages_FTS.text_content match ?\n")
                append("        and Messages_FTS.text_content is not null\n")
                append("        and (matchedMessage.type IN (")
                appendPlaceholders(this, _inputSize)
                append(") OR ")
                append("?")
                append(" = 1 AND matchedMessage.text_link_url IS NOT NULL)")
                append("\n")
                append("        and ((")
                append("?")
                append(" IS NULL OR R.chatId = ")
                append("?")
                append(") AND ")
                append("\n")
                append("    (")
                append("\n")
                append("        (")
                append("?")
                append(" = 0 OR R.protocol IN (")
                appendPlaceholders(this, _inputSize_1)
                append(") OR (")
                append("?")
                append(" != 0 AND R.protocol IS NULL))")
                append("\n")
                append("        AND ((")
                append("?")
                append(" IS NULL AND (")
                append("?")
                append(" = 0 OR network_id IS NULL)) OR network_id = ")
                append("?")
                append(")")
                append("\n")
                append("        AND (")
                append("?")
                append(" IS NULL OR bridgeName = ")
                append("?")
                append(")")
                append("\n")
                append("        AND (")
                append("?")
                append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
                append("?")
                append(" OR R.loginId = ")
                append("?")
                append(")")
                append("\n")
                append("        AND (")
                append("?")
                append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
                append("?")
                append(" AND R.roomId = RoomLabelAssignments.roomId))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR (isArchived = 1 OR EXISTS (")
                append("\n")
                append("            SELECT chatPreviewId")
                append("\n")
                append("            FROM ArchiveInboxAction")
                append("\n")
                append("            WHERE R.chatId = chatPreviewId")
                append("\n")
                append("            AND unarchive = 0")
                append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
                append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
                append("\n")
                append("        )) AND isPinned = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")
                append("\n")
                append("            SELECT chatPreviewId")
                append("\n")
                append("            FROM ArchiveInboxAction")
                append("\n")
                append("            WHERE R.chatId = chatPreviewId")
                append("\n")
                append("            AND unarchive = 0")
                append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
                append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
                append("\n")
                append("        )) AND isPinned = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.senderIsMe = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR ((")
                append("?")
                append(" = 1 OR ")
                append("?")
                append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
                append("?")
                append(" = 0 OR isInvite = 0)))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isMessageRequest = 0)")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR (hideFromInbox = 0))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.isPinned = 0)")
                append("\n")
                append("    )")
                append("\n")
                append(")")
                append("\n")
                append("        limit ")
                append("?")
                append("\n")
                append("        offset ")
                append("?")
                append("\n")
                append("        ")
            }
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Arguments are bound in the order their placeholders appear in the SQL.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, searchText)
                _argIndex++
                for (_item: MessageContentType in messageTypes) {
                    _stmt.bindText(_argIndex, __MessageContentType_enumToString(_item))
                    _argIndex++
                }
                val _tmp: Int = if (filterProtocol) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex++
                if (networkId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, networkId.toLong())
                }
                _argIndex++
                if (networkId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, networkId.toLong())
                }
                _argIndex++
                val _tmp_1: Int = if (filterNetworkId) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_1.toLong())
                _argIndex++
                for (_item_1: String in source) {
                    _stmt.bindText(_argIndex, _item_1)
                    _argIndex++
                }
                val _tmp_2: Int = if (filterMergedChat) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_2.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                val _tmp_3: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_3.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (roomId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, roomId)
                }
                _argIndex++
                if (roomId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, roomId)
                }
                _argIndex++
                if (roomId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, roomId)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                val _tmp_4: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_4.toLong())
                _argIndex++
                val _tmp_5: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_5.toLong())
                _argIndex++
                val _tmp_6: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_6.toLong())
                _argIndex++
                val _tmp_7: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_7.toLong())
                _argIndex++
                val _tmp_8: Int = if (filterUnread) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_8.toLong())
                _argIndex++
                val _tmp_9: Int = if (filterSenderIsMe) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_9.toLong())
                _argIndex++
                val _tmp_10: Int = if (filterReadOnly) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_10.toLong())
                _argIndex++
                val _tmp_11: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_11.toLong())
                _argIndex++
                val _tmp_12: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_12.toLong())
                _argIndex++
                val _tmp_13: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_13.toLong())
                _argIndex++
                val _tmp_14: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_14.toLong())
                _argIndex++
                val _tmp_15: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_15.toLong())
                _argIndex++
                val _tmp_16: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_16.toLong())
                _argIndex++
                val _tmp_17: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_17.toLong())
                _argIndex++
                val _tmp_18: Int = if (filterPinned) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_18.toLong())
                _argIndex++
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex++
                // The offset: the rows are read from the first (the caller widens the limit).
                _stmt.bindLong(_argIndex, 0L)
                _argIndex++
                buildList {
                    while (_stmt.step()) {
                        val _item_2 = MessageSearchResultTuple(
                            _stmt.getText(0),
                            _stmt.getText(1),
                            if (_stmt.isNull(2)) null else _stmt.getText(2),
                            _stmt.getText(3),
                            _stmt.getLong(4).toInt() != 0,
                            _stmt.getText(5),
                            _stmt.getText(6),
                            if (_stmt.isNull(7)) null else _stmt.getText(7),
                            if (_stmt.isNull(8)) null else _stmt.getText(8),
                            if (_stmt.isNull(9)) null else _stmt.getText(9),
                            _stmt.getLong(10),
                            if (_stmt.isNull(11)) null else _stmt.getText(11),
                            __MessageContentType_stringToEnum(_stmt.getText(12)),
                            if (_stmt.isNull(13)) null else __MessageContentType_stringToEnum(_stmt.getText(13)),
                            if (_stmt.isNull(14)) null else _stmt.getText(14),
                            if (_stmt.isNull(15)) null else _stmt.getText(15),
                            if (_stmt.isNull(16)) null else _stmt.getLong(16),
                            if (_stmt.isNull(17)) null else _stmt.getText(17),
                            deserializeList<Int>(if (_stmt.isNull(18)) null else _stmt.getText(18)),
                        )
                        add(_item_2)
                    }
                }
            } finally {
                _stmt.close()
            }
        }
    }


  public suspend fun searchMessagesByQuery(
    collatedQuery: String,
    senderIds: List<String>,
    validRoomIds: List<String>,
    supportedProtocolNumbers: List<String>,
    filterBridgeName: String?,
    filterAccountId: String?,
    filterLoginID: String?,
    filterInboxLabel: String?,
    onlyLowPrio: Boolean,
    onlyArchived: Boolean,
    onlyUnread: Boolean,
    onlyMine: Boolean,
    onlyReadOnly: Boolean,
    onlyInvitation: Boolean,
    onlyMessageRequests: Boolean,
    onlyPins: Boolean,
    maxResults: Int?,
    filterNetworkId: Int,
    includeEverything: Boolean,
    separateChatMerging: Boolean,
  ): List<LocationMessageSearchResultTuple> {
    val _stringCount: Int = validRoomIds.size
    val _stringCount_1: Int = senderIds.size
    val _stringCount_2: Int = supportedProtocolNumbers.size
    val _sql: String = buildString {
      append("""
    SELECT M.location_static_latitude, M.location_static_longitude, M.location_static_uncertainty, M.location_static_zoomLevel, M.location_static_description,
            M.location_body,
            M.senderContactId, 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, M.roomId, m.originalId, M.isSentByMe, R.title, m.timestamp, m.protocol
    FROM Messages AS M
    
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

    JOIN ChatPreview R ON M.roomId=R.roomId
    WHERE M.type IS 'LOCATION'
    AND (M.roomId IN (""")
      appendPlaceholders(this, _stringCount)
      append(") OR (realSender.id IN (")
      appendPlaceholders(this, _stringCount_1)
      append(""") AND M.perMessageSenderId IS NULL) OR M.location_body LIKE """)
      append("?")
      append(""")
    AND ((""")
      append("?")
      append(""" IS NULL OR R.chatId = """)
      append("?")
      append(""") AND 
    (
        (""")
      append("?")
      append(""" = 0 OR R.protocol IN (""")
      appendPlaceholders(this, _stringCount_2)
      append(""") OR (""")
      append("?")
      append(""" != 0 AND R.protocol IS NULL))
        AND ((""")
      append("?")
      append(""" IS NULL AND (""")
      append("?")
      append(""" = 0 OR network_id IS NULL)) OR network_id = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR bridgeName = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = """)
      append("?")
      append(""" OR R.loginId = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = """)
      append("?")
      append(""" AND R.roomId = RoomLabelAssignments.roomId))
        AND (""")
      append("?")
      append(""" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
        AND (""")
      append("?")
      append(""" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
        AND (""")
      append("?")
      append(""" = 0 OR (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR NOT (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.senderIsMe = 0)
        AND (""")
      append("?")
      append(""" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
        AND (""")
      append("?")
      append(""" = 0 OR ((""")
      append("?")
      append(""" = 1 OR """)
      append("?")
      append(""" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (""")
      append("?")
      append(""" = 0 OR isInvite = 0)))
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (hideFromInbox = 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.isPinned = 0)
    )
)
    ORDER BY M.timestamp DESC
    LIMIT """)
      append("?")
      append("""
    """)
    }
    val _block = LocationMessageSearchQuery(
      _sql, validRoomIds, _stringCount, senderIds, _stringCount_1, collatedQuery, maxResults, includeEverything,
      supportedProtocolNumbers, _stringCount_2, separateChatMerging, filterAccountId, onlyLowPrio, filterInboxLabel,
      filterBridgeName, filterLoginID, onlyArchived, onlyUnread, onlyMine, onlyReadOnly, onlyInvitation,
      onlyMessageRequests, onlyPins, filterNetworkId,
    )
    return performSuspending(database, true, false, _block)
  }

  public suspend fun queryMessagesWithoutState(
    senderIds: List<String>,
    supportedProtocolNumbers: List<String>,
    filterBridgeName: String?,
    filterNetworkId: String?,
    filterAccountId: String?,
    filterLoginID: String?,
    onlyLowPrio: Boolean,
    onlyArchived: Boolean,
    onlyUnread: Boolean,
    onlyMine: Boolean,
    onlyReadOnly: Boolean,
    onlyInvitation: Boolean,
    onlyMessageRequests: Boolean,
    onlyPins: Boolean,
    includeEverything: Boolean,
    separateChatMerging: Boolean,
  ): LinkedHashMap<*, *> {
    val _stringCount: Int = senderIds.size
    val _stringCount_1: Int = supportedProtocolNumbers.size
    val _sql: String = buildString {
      append("""
        SELECT R.*, Sender.*
        FROM ChatPreview AS R
        JOIN SenderRoomCrossRef ON SenderRoomCrossRef.roomId = R.roomId
        JOIN Sender ON SenderRoomCrossRef.senderId = Sender.id AND Sender.isPerMessageProfile = 0 AND (R.roomId = Sender.roomOrScopeId OR Sender.roomOrScopeId = "")
        WHERE R.oneToOne = 0
        AND (Sender.itsMe = 0 OR Sender.itsMe IS NULL)
        AND Sender.id IN (""")
      appendPlaceholders(this, _stringCount)
      append(""")
        AND 
    (
        (""")
      append("?")
      append(""" = 0 OR R.protocol IN (""")
      appendPlaceholders(this, _stringCount_1)
      append(""") OR (""")
      append("?")
      append(""" != 0 AND R.protocol IS NULL))
        AND ((""")
      append("?")
      append(""" IS NULL AND (""")
      append("?")
      append(""" = 0 OR network_id IS NULL)) OR network_id = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR bridgeName = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = """)
      append("?")
      append(""" OR R.loginId = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = """)
      append("?")
      append(""" AND R.roomId = RoomLabelAssignments.roomId))
        AND (""")
      append("?")
      append(""" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
        AND (""")
      append("?")
      append(""" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
        AND (""")
      append("?")
      append(""" = 0 OR (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR NOT (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.senderIsMe = 0)
        AND (""")
      append("?")
      append(""" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
        AND (""")
      append("?")
      append(""" = 0 OR ((""")
      append("?")
      append(""" = 1 OR """)
      append("?")
      append(""" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (""")
      append("?")
      append(""" = 0 OR isInvite = 0)))
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (hideFromInbox = 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.isPinned = 0)
    )

        ORDER BY timestamp DESC
        LIMIT """)
      append("?")
      append("""
    """)
    }
    return performSuspending(database, true, false) { _connection ->
      readRoomsAndMembers(
        _sql, senderIds, _stringCount, includeEverything, supportedProtocolNumbers, _stringCount_1,
        separateChatMerging, filterAccountId, onlyLowPrio, filterNetworkId, filterBridgeName, filterLoginID,
        onlyArchived, onlyUnread, onlyMine, onlyReadOnly, onlyInvitation, onlyMessageRequests, onlyPins,
        this@MessageDaoImpl2, _connection,
      )
    }
  }

  public override fun observeVisualMedia(uri: String): Flow<VisualMediaFts?> {
    val _tables: Array<String> = arrayOf("VisualMedia_FTS")
    return createFlow(database, false, _tables) { _connection ->
      _connection.prepare("SELECT * FROM VisualMedia_FTS WHERE uri = ? LIMIT 1").use { _stmt ->
        _stmt.bindText(1, uri)
        if (_stmt.step()) {
          VisualMediaFts(
            _stmt.getText(getColumnIndexOrThrow(_stmt, "uri")), _stmt.getText(getColumnIndexOrThrow(_stmt, "originalId")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "roomId")), _stmt.getText(getColumnIndexOrThrow(_stmt, "labels")),
          )
        } else {
          null
        }
      }
    }
  }

  public override suspend fun searchSenderIdsInChat(chatId: Int, query: String): List<String> {
    return performSuspending(database, true, false, SenderSearchQuery(chatId, query)) as List<String>
  }

  // MessageSearchDao over the shipped searches. Their parameters keep the chat filter's order
  // (protocols, account, network, label, bridge, the eight flags, chat row id, the two protocol
  // flags), whatever names they carry; the rows become the search rows (MediaMessageSearchResult)
  // that the search view models map: text in fileName, a link's URL in uri and its title in
  // fileName, a location's place in fileName.

  override suspend fun searchMessages(
    query: String, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
    bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
    archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
    sendableOnly: Boolean, chatId: Int?, filterProtocols: Boolean, includeNullProtocol: Boolean,
  ): List<MediaMessageSearchResult> = queryMessagesBySender(
    query = query, protocols = protocols, accountId = accountId, bridgeName = bridgeId, networkId = networkId,
    labelId = labelId, onlyNullNetwork = excludeNetworkSpaces, lowPriorityOnly = lowPriorityOnly,
    excludeLowPriority = excludeLowPriority, archivedOnly = archivedOnly, excludeArchived = excludeArchived,
    unreadOnly = unreadOnly, excludeSentByMe = sentByOtherOnly, excludeReadOnly = sendableOnly, chatId = chatId,
    contentTypes = MessageContentType.entries, offset = 0, limit = -1, filterProtocols = filterProtocols,
    includeNullProtocol = includeNullProtocol,
  ).map { it.toSearchRow() }

  override suspend fun searchMediaMessages(
    query: String, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
    bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
    archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
    sendableOnly: Boolean, chatId: Int?, contentTypes: List<MessageContentType>, includeTextMatches: Boolean,
    limit: Int, filterProtocols: Boolean, includeNullProtocol: Boolean,
  ): List<MediaMessageSearchResult> = queryMessagesSince(
    // queryMessagesSince binds roomId at the account clause, accountID at the network's and
    // loginID at the label's.
    query, protocols, roomId = accountId, bridgeName = bridgeId, accountID = networkId, loginID = labelId,
    filterLowPriority = excludeNetworkSpaces, filterArchived = lowPriorityOnly, filterUnread = excludeLowPriority,
    filterSenderIsMe = archivedOnly, filterReadOnly = excludeArchived, filterMessageRequests = unreadOnly,
    filterInvites = sentByOtherOnly, filterPinned = sendableOnly, networkId = chatId, messageTypes = contentTypes,
    filterProtocol = includeTextMatches, limit = limit, filterNetworkId = filterProtocols,
    filterMergedChat = includeNullProtocol,
  ).map { it.toSearchRow() }

  override suspend fun searchMessagesFromSenders(
    senderIds: List<String>, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
    bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
    archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
    sendableOnly: Boolean, chatId: Int?, contentTypes: List<MessageContentType>, includeTextMatches: Boolean,
    filterProtocols: Boolean, includeNullProtocol: Boolean,
  ): List<MediaMessageSearchResult> = queryMessageIdsByRooms(
    senderIds, protocols, accountId, networkId, labelId, bridgeId, excludeNetworkSpaces, lowPriorityOnly,
    excludeLowPriority, archivedOnly, excludeArchived, unreadOnly, sentByOtherOnly, sendableOnly, chatId,
    contentTypes, includeTextMatches, filterProtocols, includeNullProtocol,
  ).map { it.toSearchRow() }

  // The file and video searches take the messages of the matched senders or in the matched chats
  // (the all-rooms flag off); the image search matches the images' labels.
  override suspend fun searchFileNames(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult> =
    filter.let { f ->
      searchMessagesByText(
        senderIds, chatIds, false, f.protocols, f.accountId, f.networkId, f.labelId, f.bridgeId, f.excludeNetworkSpaces,
        f.filterLowPriority, f.filterNotLowPriority, f.filterArchived, f.filterNotArchived, f.filterUnread,
        f.filterMessageSentByOther, f.filterUserCanSend, f.filterChatId, limit, f.protocols.isNotEmpty(), f.protocols.contains(""),
      ).map { it.toSearchRow() }
    }

  override suspend fun searchVideoNames(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult> =
    filter.let { f ->
      searchMessagesFullText(
        senderIds, chatIds, false, f.protocols, f.accountId, f.networkId, f.labelId, f.bridgeId, f.excludeNetworkSpaces,
        f.filterLowPriority, f.filterNotLowPriority, f.filterArchived, f.filterNotArchived, f.filterUnread,
        f.filterMessageSentByOther, f.filterUserCanSend, f.filterChatId, limit, f.protocols.isNotEmpty(), f.protocols.contains(""),
      )
    }

  override suspend fun searchImageText(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult> =
    filter.let { f ->
      queryMessagesAroundTime(
        query, f.protocols, f.accountId, f.networkId, f.labelId, f.bridgeId, f.excludeNetworkSpaces,
        f.filterLowPriority, f.filterNotLowPriority, f.filterArchived, f.filterNotArchived, f.filterUnread,
        f.filterMessageSentByOther, f.filterUserCanSend, f.filterChatId, limit, f.protocols.isNotEmpty(), f.protocols.contains(""),
      )
    }

  // Link previews whose title matches the query (none for a blank query), then those of the
  // matched senders and chats, newest first, each message once.
  override suspend fun searchLinkPreviews(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult> =
    filter.let { f ->
      val filterProtocols = f.protocols.isNotEmpty()
      val includeNullProtocol = f.protocols.contains("")
      val byTitle = if (query.isBlank()) emptyList() else queryMessagesBySource(
        query, f.protocols, f.accountId, f.networkId, f.labelId, f.bridgeId, f.excludeNetworkSpaces,
        f.filterLowPriority, f.filterNotLowPriority, f.filterArchived, f.filterNotArchived, f.filterUnread,
        f.filterMessageSentByOther, f.filterUserCanSend, f.filterChatId, limit, filterProtocols, includeNullProtocol,
      )
      val bySender = if (senderIds.isEmpty()) emptyList() else getLinkPreviewsFromSenders(
        senderIds, f.protocols, f.accountId, f.networkId, f.labelId, f.bridgeId, f.excludeNetworkSpaces,
        f.filterLowPriority, f.filterNotLowPriority, f.filterArchived, f.filterNotArchived, f.filterUnread,
        f.filterMessageSentByOther, f.filterUserCanSend, f.filterChatId, limit, filterProtocols, includeNullProtocol,
      )
      val inChats = if (chatIds.isEmpty()) emptyList() else getLinkPreviewsInRooms(
        chatIds, f.protocols, f.accountId, f.networkId, f.labelId, f.bridgeId, f.excludeNetworkSpaces,
        f.filterLowPriority, f.filterNotLowPriority, f.filterArchived, f.filterNotArchived, f.filterUnread,
        f.filterMessageSentByOther, f.filterUserCanSend, f.filterChatId, limit, filterProtocols, includeNullProtocol,
      )
      (byTitle + bySender + inChats).distinctBy { it.roomId to it.originalId }
        .sortedByDescending { it.timestamp }.take(limit).map { it.toSearchRow() }
    }

  override suspend fun searchLocationNames(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult> =
    filter.let { f ->
      searchMessagesByQuery(
        query, senderIds, chatIds, f.protocols, f.accountId, f.networkId, f.labelId, f.bridgeId, f.excludeNetworkSpaces,
        f.filterLowPriority, f.filterNotLowPriority, f.filterArchived, f.filterNotArchived, f.filterUnread,
        f.filterMessageSentByOther, f.filterUserCanSend, f.filterChatId, limit, f.protocols.isNotEmpty(), f.protocols.contains(""),
      ).map { it.toSearchRow() }
    }

  // The chats' members as the inbox shows them (the avatar is the Sender row's avatarUrl column,
  // MemberEntity's contactDisplayName by position). queryMessagesWithoutState binds its filterBridgeName
  // at the account clause, filterNetworkId at the bridge's, filterAccountId at the network's and
  // filterLoginID at the label's; it has no chat row id.
  @Suppress("UNCHECKED_CAST")
  override suspend fun searchChatMembers(
    senderIds: List<String>, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
    bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
    archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
    sendableOnly: Boolean, chatId: Int?, filterProtocols: Boolean, includeNullProtocol: Boolean,
  ): Map<InboxPreview, List<PreviewUser>> = (queryMessagesWithoutState(
    senderIds, protocols, filterBridgeName = accountId, filterNetworkId = bridgeId, filterAccountId = networkId,
    filterLoginID = labelId, onlyLowPrio = excludeNetworkSpaces, onlyArchived = lowPriorityOnly,
    onlyUnread = excludeLowPriority, onlyMine = archivedOnly, onlyReadOnly = excludeArchived,
    onlyInvitation = unreadOnly, onlyMessageRequests = sentByOtherOnly, onlyPins = sendableOnly,
    includeEverything = filterProtocols, separateChatMerging = includeNullProtocol,
  ) as Map<ChatPreviewEntity, List<MemberEntity>>).entries.associate { (chat, members) ->
    chat.toChatPreview() to members.map { PreviewUser(it.id, it.resolvedDisplayName(), it.contactDisplayName) }
  }

  private fun MessageSearchResultTuple.toSearchRow() = MediaMessageSearchResult(
    uri = attachmentUri ?: "", thumbnailUri = null, fileName = matchedTextContent ?: attachmentFilename,
    senderId = senderId, senderName = senderName, senderAvatar = senderAvatar, roomId = roomId,
    originalId = matchedOriginalId, outgoing = outgoing, roomName = roomName, timestamp = timestamp,
    protocol = protocol, messageType = matchedType ?: MessageContentType.TEXT, thumbnailMimeType = null,
    thumbnailWidth = null, thumbnailHeight = null, fullResMimeType = attachmentMimeType, fullResWidth = null,
    fullResHeight = null, fullResFileSize = null, blurHash = null,
  )

  private fun FileMessageSearchResultTuple.toSearchRow() = MediaMessageSearchResult(
    uri = uri, thumbnailUri = null, fileName = fileName, senderId = senderId, senderName = senderName,
    senderAvatar = senderAvatar, roomId = roomId, originalId = originalId, outgoing = outgoing, roomName = roomName,
    timestamp = timestamp, protocol = protocol, messageType = messageType, thumbnailMimeType = null,
    thumbnailWidth = null, thumbnailHeight = null, fullResMimeType = null, fullResWidth = null,
    fullResHeight = null, fullResFileSize = null, blurHash = null,
  )

  private fun LinkPreviewSearchResultTuple.toSearchRow() = MediaMessageSearchResult(
    uri = url ?: matchedUrl ?: "", thumbnailUri = thumbnailUri, fileName = linkTitle, senderId = senderId,
    senderName = senderName, senderAvatar = senderAvatar, roomId = roomId, originalId = originalId,
    outgoing = outgoing, roomName = roomName ?: "", timestamp = timestamp, protocol = protocol,
    messageType = MessageContentType.TEXT, thumbnailMimeType = null, thumbnailWidth = null, thumbnailHeight = null,
    fullResMimeType = null, fullResWidth = null, fullResHeight = null, fullResFileSize = null, blurHash = null,
  )

  private fun LocationMessageSearchResultTuple.toSearchRow() = MediaMessageSearchResult(
    uri = "geo:${location.latitude},${location.longitude}", thumbnailUri = null,
    fileName = locationBody ?: location.description, senderId = senderId, senderName = senderName,
    senderAvatar = senderAvatar, roomId = roomId, originalId = originalId, outgoing = outgoing, roomName = roomName,
    timestamp = timestamp, protocol = protocol, messageType = MessageContentType.LOCATION, thumbnailMimeType = null,
    thumbnailWidth = null, thumbnailHeight = null, fullResMimeType = null, fullResWidth = null,
    fullResHeight = null, fullResFileSize = null, blurHash = null,
  )
}
