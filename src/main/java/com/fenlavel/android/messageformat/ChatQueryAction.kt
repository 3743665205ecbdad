/*
 * Wraps many unrelated operations in a single Function1 object, so one type can be passed wherever
 * a one-argument callback is expected. The integer given at construction picks how the two
 * captured values and the call argument are cast and used. Most branches take the argument as a
 * SQLiteConnection and pass it, with the second captured entity, to an insert, upsert or replace
 * adapter held by the first captured DAO. One branch runs a raw SQL string and collects its first
 * column, the fallback loads chat previews with their drafts, and two branches format a message
 * link or send a wallpaper event. Every cast is made when invoke runs, so a caseIndex that does
 * not match the captured types fails only then, with ClassCastException.
 */
package com.fenlavel.android.messageformat

import androidx.collection.ArrayMap
import androidx.compose.ui.text.AnnotatedString
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.ChatPreviewWithDraft
import app.chat.util.ChatUtils
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.messages.DraftEntity
import com.fenlavel.datastore.PreferenceScope
import androidx.room.util.lowered.CursorUtil
import app.media.util.StringResources
import app.session2.SessionDaoImpl
import app.session2.BooperSession as SessionEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import app.chatpreview.MuteReason
import converters.deserializeList

// One callable shared by several call sites; caseIndex picks the action to run on the captured values.
class ChatQueryAction(
    val firstCapture: Any?,
    val caseIndex: Int,
    val secondCapture: Any?,
) : Function1<Any?, Any?> {

    /**
     * The parameter is named connection, but its real type depends on the case: an AnnotatedString
     * for 0, a String for 1, and a SQLiteConnection for every other branch. Any caseIndex outside
     * 0 to 9 falls through to queryChats, so 10 and -1 both run the chat preview query. The result
     * is typed Any?, so callers must cast it to whatever their branch produces.
     */
    override fun invoke(connection: Any?): Any? =
        when (caseIndex) {
            // Case 0 expects a MatrixBodyPreFormatStyle as the first capture and a MessageLink as
            // the second, and formats the link into the AnnotatedString passed to invoke.
            0 -> (firstCapture as MatrixBodyPreFormatStyle).let { holder ->
                val link = secondCapture as MatrixToLink.MessageLink
                val input = connection as AnnotatedString
                // via goes through orEmpty, so a link with no via value still reaches
                // formatMessageLink as an empty value rather than null.
                holder.formatMessageLink(
                    link.roomId,
                    link.messageId,
                    link.via.orEmpty(),
                    input,
                )
            }
            // Case 1 fixes the preference scope when the action is built, and takes the wallpaper
            // id from each call. A new WallpaperDeleted event is built on every invocation.
            1 -> (firstCapture as AppearanceSettingsViewModel).let { viewModel ->
                val scope = secondCapture as PreferenceScope
                val id = connection as String
                viewModel.onEvent(
                    AppearanceSettingsViewModel2.AppearanceSettingsEvent.WallpaperDeleted(id, scope),
                )
            }
            // Case 2 hands the captured image pack entity to the DAO's replace adapter on the
            // caller's connection. The row is written only through that adapter.
            2 -> (firstCapture as com.fenlavel.database.persistent.imagepacks.ImagePackDaoImpl).__replaceAdapterOfImagePackEntity.insert(
                connection as SQLiteConnection,
                secondCapture as com.fenlavel.database.persistent.imagepacks.ImagePackEntity,
            )
            // The list cast is unchecked, so the element type is not verified here. A list holding
            // anything but RoomLabelAssignmentEntity fails only once the adapter reads the
            // elements.
            3 -> (firstCapture as com.fenlavel.database.persistent.matrix.rooms.RoomLabelDaoImpl).__insertAdapterOfRoomLabelAssignmentEntity.insert(
                connection as SQLiteConnection,
                secondCapture as List<RoomLabelAssignmentEntity>,
            )
            // Case 4 runs an arbitrary query: the first capture is the SQL text and the second
            // holds the values for its placeholders, in order.
            4 -> {
                val sql = firstCapture as String
                val args = secondCapture as List<*>
                // The statement is prepared before the try block, so if prepare itself throws
                // there is nothing to close.
                val statement = (connection as SQLiteConnection).prepare(sql)
                try {
                    // SQLite parameters are numbered from 1, so list position 0 binds to ?1. For
                    // example, ["a", "b"] binds ?1 to "a" and ?2 to "b". Each argument must be a
                    // String: a null or any other type throws ClassCastException before any row is
                    // read.
                    args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg as String) }
                    // Rows are collected into a fresh list, so a query with no matching rows
                    // returns an empty list rather than null.
                    ArrayList<String>().apply {
                        while (statement.step()) {
                            // Only column 0 is read from each row, as text. Any extra selected
                            // columns are ignored.
                            add(statement.getText(0))
                        }
                    }
                } finally {
                    // Closing in finally releases the statement whether the rows were read fully
                    // or a bind or step threw.
                    statement.close()
                }
            }
            // Case 5 passes the captured attachment download to the DAO's upsert adapter on the
            // connection given to invoke.
            5 -> (firstCapture as com.fenlavel.database.persistent.messages.AttachmentDownloadDao_Impl).__upsertionAdapterOfAttachmentDownload.upsert(
                connection as SQLiteConnection,
                secondCapture as com.fenlavel.database.persistent.messages.AttachmentDownload,
            )
            // Case 6 inserts the captured batch token through the adapter held by the captured
            // MessageBatchDao.
            6 -> (firstCapture as com.fenlavel.database.persistent.messages.MessageBatchDao).__insertAdapterOfMessageBatchToken.insert(
                connection as SQLiteConnection,
                secondCapture as com.fenlavel.database.persistent.messages.MessageBatchToken,
            )
            7 -> throw IllegalStateException("ChatQueryAction case 7 is in ChatQueryActionUnbuilt.kt (not built)")
            // Case 8 upserts the captured poll response through the DAO's upsert adapter.
            8 -> (firstCapture as com.fenlavel.database.persistent.messages.PollResponseDaoImpl).__upsertAdapterOfPollResponseEntity.upsert(
                connection as SQLiteConnection,
                secondCapture as com.fenlavel.database.persistent.messages.PollResponseEntity,
            )
            // SessionEntity is the import alias for BooperSession, so case 9 upserts a
            // BooperSession through the session DAO's adapter.
            9 -> (firstCapture as SessionDaoImpl).upsertAdapter.upsert(
                connection as SQLiteConnection,
                secondCapture as SessionEntity,
            )
            else -> queryChats(
                rawQuery = firstCapture as RoomRawQuery,
                chatPreviewDao = secondCapture as ChatPreviewDaoImpl,
                connection = connection as SQLiteConnection,
            )
        }

    // Runs the chat preview query and pairs every row with its draft, loaded in one batch before mapping.
    private fun queryChats(
        rawQuery: RoomRawQuery,
        chatPreviewDao: ChatPreviewDaoImpl,
        connection: SQLiteConnection,
    ): List<ChatPreviewWithDraft> {
        // The raw query's binding function fills the freshly prepared statement's placeholders
        // before any column is looked up or any row is stepped.
        val _stmt: SQLiteStatement = connection.prepare(rawQuery.sql)
        rawQuery.getBindingFunction().invoke(_stmt)
        try {
            // Every column index is resolved once, by name, before either loop.
            // getColumnIndexOrThrow throws when a name is absent, so the SQL behind rawQuery must
            // select every column listed here.
            val _columnIndexOfChatId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "chatId")
            val _columnIndexOfRoomId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "roomId")
            val _columnIndexOfAccountId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "accountId")
            val _columnIndexOfLoginId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "loginId")
            val _columnIndexOfLastEventId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "lastEventId")
            val _columnIndexOfPreviewEventOrder: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "previewEventOrder")
            val _columnIndexOfSenderEntityId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "senderEntityId")
            val _columnIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfSubTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "subTitle")
            val _columnIndexOfMessagePreview: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "messagePreview")
            val _columnIndexOfImagePreviewMetadata: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "imagePreviewMetadata")
            val _columnIndexOfSenderName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "senderName")
            val _columnIndexOfSenderUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "senderUrl")
            val _columnIndexOfSenderIsMe: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "senderIsMe")
            val _columnIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfAvatarUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "avatarUrl")
            val _columnIndexOfAvatarTintColor: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "avatarTintColor")
            val _columnIndexOfPreviewIsTranscription: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "previewIsTranscription")
            val _columnIndexOfProtocol: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "protocol")
            val _columnIndexOfIsFavorite: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite")
            val _columnIndexOfIsRead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isRead")
            val _columnIndexOfIsMarkedUnread: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isMarkedUnread")
            val _columnIndexOfUnreadCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "unreadCount")
            val _columnIndexOfIsMentioned: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isMentioned")
            val _columnIndexOfIsLowPriority: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isLowPriority")
            val _columnIndexOfIsArchived: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isArchived")
            val _columnIndexOfIsMuted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isMuted")
            val _columnIndexOfMuteReasons: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "muteReasons")
            val _columnIndexOfIsEffectivelyMuted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isEffectivelyMuted")
            val _columnIndexOfIsPinned: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isPinned")
            val _columnIndexOfIsInvite: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isInvite")
            val _columnIndexOfIsMessageRequest: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isMessageRequest")
            val _columnIndexOfHideFromInbox: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "hideFromInbox")
            val _columnIndexOfMessageSendStatus: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "messageSendStatus")
            val _columnIndexOfOneToOne: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "oneToOne")
            val _columnIndexOfHasDraft: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "hasDraft")
            val _columnIndexOfHasPendingScheduledSend: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "hasPendingScheduledSend")
            val _columnIndexOfReaction: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "reaction")
            val _columnIndexOfIsEncrypted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isEncrypted")
            val _columnIndexOfBridgeName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgeName")
            val _columnIndexOfIsComputedTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isComputedTitle")
            val _columnIndexOfHeroes: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "heroes")
            val _columnIndexOfMemberCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "memberCount")
            val _columnIndexOfBridgeRoomType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgeRoomType")
            val _columnIndexOfDoneUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "doneUpdatedAt")
            val _columnIndexOfBecameReadTs: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "becameReadTs")
            val _columnIndexOfIsReadOnly: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isReadOnly")
            val _columnIndexOfJoinRule: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "joinRule")
            val _columnIndexOfBridgebot: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgebot")
            val _columnIndexOfBridgeStateSender: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "bridgeStateSender")
            val _columnIndexOfLastReminder: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "lastReminder")
            val _columnIndexOfCurrentReminder: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "currentReminder")
            val _columnIndexOfIsMergedChat: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isMergedChat")
            // Columns with the network_ prefix make up the embedded NetworkInfo2. Note the double
            // underscore in network__migrated: the name must match the query's alias exactly.
            val _columnIndexOfNetworkId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "network_id")
            val _columnIndexOfNetworkDisplayName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "network_displayName")
            val _columnIndexOfNetworkAvatarUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "network_avatarUrl")
            val _columnIndexOfNetworkExternalUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "network_externalUrl")
            val _columnIndexOfNetworkMigrated: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "network__migrated")
            // These two prefixed columns make up the embedded CachedStartingPoint built further
            // down.
            val _columnIndexOfUnreadStartingPointMessageId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "unread_starting_point_messageId")
            val _columnIndexOfUnreadStartingPointMessageOffset: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "unread_starting_point_messageOffset")
            // The map is keyed by chat id text. Each value starts as null and acts as a
            // placeholder until fillDrafts runs. If several rows share a chat id, they share one
            // entry.
            val _draftEntityCollection: ArrayMap<String, DraftEntity?> = ArrayMap()
            // The first pass only gathers keys, so all drafts can be fetched in one batch rather
            // than one lookup per row.
            while (_stmt.step()) {
                // chatId is read here as text, but as a Long in the second pass. SQLite converts
                // integers to their decimal text, so a stored 42 becomes the key "42", which
                // matches the lookup key read later.
                val _item_key: String = _stmt.getText(_columnIndexOfChatId)
                _draftEntityCollection.put(_item_key, null)
            }
            // reset rewinds the statement so the second loop walks the same rows again. SQLite
            // keeps the bound parameters across a reset, so the query does not need to be bound
            // again.
            _stmt.reset()
            // fillDrafts receives the connection and the key map to fill. Any key it leaves
            // without a draft stays mapped to null.
            chatPreviewDao.fillDrafts(connection, _draftEntityCollection)
            // Results are appended in row order, so the list keeps whatever ordering the SQL
            // defines.
            val _result: MutableList<ChatPreviewWithDraft> = mutableListOf()
            while (_stmt.step()) {
                val _chatPreviewEntityResult: ChatPreviewEntity
                val _tmpChatId: Int
                // chatId is narrowed with toInt, which keeps only the low 32 bits of the stored
                // integer.
                _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                // _tmp is one scratch Int, reused for every integer and boolean column below. Each
                // value is copied out of it before the next column overwrites it.
                var _tmp: Int
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfRoomId)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfRoomId)
                }
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfAccountId)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfAccountId)
                }
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfLoginId)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfLoginId)
                }
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfLastEventId)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfLastEventId)
                }
                val _tmp_5: Long?
                if (_stmt.isNull(_columnIndexOfPreviewEventOrder)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfPreviewEventOrder)
                }
                val _tmp_6: String?
                if (_stmt.isNull(_columnIndexOfSenderEntityId)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getText(_columnIndexOfSenderEntityId)
                }
                val _tmp_7: String
                // title is read without a null check, so the query is expected to always return a
                // value for it.
                _tmp_7 = _stmt.getText(_columnIndexOfTitle)
                val _tmp_8: String?
                if (_stmt.isNull(_columnIndexOfSubTitle)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getText(_columnIndexOfSubTitle)
                }
                val _tmp_9: String?
                if (_stmt.isNull(_columnIndexOfMessagePreview)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.getText(_columnIndexOfMessagePreview)
                }
                val _tmp_10: String?
                if (_stmt.isNull(_columnIndexOfImagePreviewMetadata)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmt.getText(_columnIndexOfImagePreviewMetadata)
                }
                val _tmp_11: String?
                if (_stmt.isNull(_columnIndexOfSenderName)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _stmt.getText(_columnIndexOfSenderName)
                }
                val _tmp_12: String?
                if (_stmt.isNull(_columnIndexOfSenderUrl)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 = _stmt.getText(_columnIndexOfSenderUrl)
                }
                // Booleans are stored as integers, and any non-zero value counts as true. For
                // example, 1 and 2 both become true, and 0 becomes false.
                _tmp = _stmt.getLong(_columnIndexOfSenderIsMe).toInt()
                val _tmp_13: Boolean
                _tmp_13 = _tmp != 0
                val _tmp_14: Long?
                if (_stmt.isNull(_columnIndexOfTimestamp)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = _stmt.getLong(_columnIndexOfTimestamp)
                }
                val _tmp_15: String
                // avatarUrl and, below, protocol are read as non-null text with no isNull check.
                _tmp_15 = _stmt.getText(_columnIndexOfAvatarUrl)
                // The tint color is kept as a plain Int taken from the stored 64-bit integer.
                _tmp = _stmt.getLong(_columnIndexOfAvatarTintColor).toInt()
                val _tmp_16: Int
                _tmp_16 = _tmp
                _tmp = _stmt.getLong(_columnIndexOfPreviewIsTranscription).toInt()
                val _tmp_17: Boolean
                _tmp_17 = _tmp != 0
                val _tmp_18: String
                _tmp_18 = _stmt.getText(_columnIndexOfProtocol)
                _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                val _tmp_19: Boolean
                _tmp_19 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
                val _tmp_20: Boolean
                _tmp_20 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsMarkedUnread).toInt()
                val _tmp_21: Boolean
                _tmp_21 = _tmp != 0
                // unreadCount is narrowed to Int in the same way as the flags, but kept as a
                // number rather than compared with zero.
                _tmp = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                val _tmp_22: Int
                _tmp_22 = _tmp
                _tmp = _stmt.getLong(_columnIndexOfIsMentioned).toInt()
                val _tmp_23: Boolean
                _tmp_23 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsLowPriority).toInt()
                val _tmp_24: Boolean
                _tmp_24 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                val _tmp_25: Boolean
                _tmp_25 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                val _tmp_26: Boolean
                _tmp_26 = _tmp != 0
                val _tmp_27: String?
                if (_stmt.isNull(_columnIndexOfMuteReasons)) {
                    _tmp_27 = null
                } else {
                    _tmp_27 = _stmt.getText(_columnIndexOfMuteReasons)
                }
                val _tmp_28: List<MuteReason>?
                _tmp_28 = ChatUtils.decodeJsonList(_tmp_27)
                _tmp = _stmt.getLong(_columnIndexOfIsEffectivelyMuted).toInt()
                val _tmp_29: Boolean
                _tmp_29 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsPinned).toInt()
                val _tmp_30: Boolean
                _tmp_30 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsInvite).toInt()
                val _tmp_31: Boolean
                _tmp_31 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt()
                val _tmp_32: Boolean
                _tmp_32 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfHideFromInbox).toInt()
                val _tmp_33: Boolean
                _tmp_33 = _tmp != 0
                // messageSendStatus stays nullable, so a NULL column is kept apart from a stored
                // status of 0.
                val _tmp_34: Int?
                if (_stmt.isNull(_columnIndexOfMessageSendStatus)) {
                    _tmp_34 = null
                } else {
                    _tmp_34 = _stmt.getLong(_columnIndexOfMessageSendStatus).toInt()
                }
                _tmp = _stmt.getLong(_columnIndexOfOneToOne).toInt()
                val _tmp_35: Boolean
                _tmp_35 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfHasDraft).toInt()
                val _tmp_36: Boolean
                _tmp_36 = _tmp != 0
                _tmp = _stmt.getLong(_columnIndexOfHasPendingScheduledSend).toInt()
                val _tmp_37: Boolean
                _tmp_37 = _tmp != 0
                val _tmp_38: String?
                if (_stmt.isNull(_columnIndexOfReaction)) {
                    _tmp_38 = null
                } else {
                    _tmp_38 = _stmt.getText(_columnIndexOfReaction)
                }
                _tmp = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                val _tmp_39: Boolean
                _tmp_39 = _tmp != 0
                val _tmp_40: String?
                if (_stmt.isNull(_columnIndexOfBridgeName)) {
                    _tmp_40 = null
                } else {
                    _tmp_40 = _stmt.getText(_columnIndexOfBridgeName)
                }
                // isComputedTitle has three states: NULL gives null, 0 gives false, and any other
                // number gives true. That is why the raw value goes through a nullable Int before
                // becoming a Boolean.
                val _tmp_41: Boolean?
                val _tmp_42: Int?
                if (_stmt.isNull(_columnIndexOfIsComputedTitle)) {
                    _tmp_42 = null
                } else {
                    _tmp_42 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                }
                if (_tmp_42 == null) {
                    _tmp_41 = null
                } else {
                    _tmp = _tmp_42
                    val _tmp_43: Boolean
                    _tmp_43 = _tmp != 0
                    _tmp_41 = _tmp_43
                }
                val _tmp_44: String?
                if (_stmt.isNull(_columnIndexOfHeroes)) {
                    _tmp_44 = null
                } else {
                    _tmp_44 = _stmt.getText(_columnIndexOfHeroes)
                }
                val _tmp_45: List<Hero>?
                _tmp_45 = deserializeList(_tmp_44)
                val _tmp_46: Long?
                if (_stmt.isNull(_columnIndexOfMemberCount)) {
                    _tmp_46 = null
                } else {
                    _tmp_46 = _stmt.getLong(_columnIndexOfMemberCount)
                }
                val _tmp_47: String?
                if (_stmt.isNull(_columnIndexOfBridgeRoomType)) {
                    _tmp_47 = null
                } else {
                    _tmp_47 = _stmt.getText(_columnIndexOfBridgeRoomType)
                }
                val _tmp_48: Long?
                if (_stmt.isNull(_columnIndexOfDoneUpdatedAt)) {
                    _tmp_48 = null
                } else {
                    _tmp_48 = _stmt.getLong(_columnIndexOfDoneUpdatedAt)
                }
                val _tmp_49: Long?
                if (_stmt.isNull(_columnIndexOfBecameReadTs)) {
                    _tmp_49 = null
                } else {
                    _tmp_49 = _stmt.getLong(_columnIndexOfBecameReadTs)
                }
                // isReadOnly uses the same three-state mapping as isComputedTitle: NULL stays
                // null, 0 is false, and any other number is true.
                val _tmp_50: Boolean?
                val _tmp_51: Int?
                if (_stmt.isNull(_columnIndexOfIsReadOnly)) {
                    _tmp_51 = null
                } else {
                    _tmp_51 = _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
                }
                if (_tmp_51 == null) {
                    _tmp_50 = null
                } else {
                    _tmp = _tmp_51
                    val _tmp_52: Boolean
                    _tmp_52 = _tmp != 0
                    _tmp_50 = _tmp_52
                }
                val _tmp_53: String?
                if (_stmt.isNull(_columnIndexOfJoinRule)) {
                    _tmp_53 = null
                } else {
                    _tmp_53 = _stmt.getText(_columnIndexOfJoinRule)
                }
                val _tmp_54: String?
                if (_stmt.isNull(_columnIndexOfBridgebot)) {
                    _tmp_54 = null
                } else {
                    _tmp_54 = _stmt.getText(_columnIndexOfBridgebot)
                }
                val _tmp_55: String?
                if (_stmt.isNull(_columnIndexOfBridgeStateSender)) {
                    _tmp_55 = null
                } else {
                    _tmp_55 = _stmt.getText(_columnIndexOfBridgeStateSender)
                }
                val _tmp_56: Long
                // lastReminder is read as a non-null Long, while currentReminder below may be
                // null.
                _tmp_56 = _stmt.getLong(_columnIndexOfLastReminder)
                val _tmp_57: Long?
                if (_stmt.isNull(_columnIndexOfCurrentReminder)) {
                    _tmp_57 = null
                } else {
                    _tmp_57 = _stmt.getLong(_columnIndexOfCurrentReminder)
                }
                _tmp = _stmt.getLong(_columnIndexOfIsMergedChat).toInt()
                val _tmp_58: Boolean
                _tmp_58 = _tmp != 0
                val _tmp_59: NetworkInfo2?
                if (!((_stmt.isNull(_columnIndexOfNetworkId) && _stmt.isNull(_columnIndexOfNetworkDisplayName)) && _stmt.isNull(_columnIndexOfNetworkAvatarUrl) && _stmt.isNull(_columnIndexOfNetworkExternalUrl) && _stmt.isNull(_columnIndexOfNetworkMigrated))) {
                    val _tmp_60: String
                    _tmp_60 = _stmt.getText(_columnIndexOfNetworkId)
                    val _tmp_61: String?
                    if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                        _tmp_61 = null
                    } else {
                        _tmp_61 = _stmt.getText(_columnIndexOfNetworkDisplayName)
                    }
                    val _tmp_62: String?
                    if (_stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
                        _tmp_62 = null
                    } else {
                        _tmp_62 = _stmt.getText(_columnIndexOfNetworkAvatarUrl)
                    }
                    val _tmp_63: String?
                    if (_stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
                        _tmp_63 = null
                    } else {
                        _tmp_63 = _stmt.getText(_columnIndexOfNetworkExternalUrl)
                    }
                    val _tmp_64: Int
                    _tmp_64 = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
                    _tmp_59 = NetworkInfo2(_tmp_60, _tmp_61, _tmp_62, _tmp_63, _tmp_64)
                } else {
                    _tmp_59 = null
                }
                val _tmp_65: CachedStartingPoint?
                if (!(_stmt.isNull(_columnIndexOfUnreadStartingPointMessageId) && _stmt.isNull(_columnIndexOfUnreadStartingPointMessageOffset))) {
                    val _tmp_66: String
                    _tmp_66 = _stmt.getText(_columnIndexOfUnreadStartingPointMessageId)
                    val _tmp_67: Int
                    _tmp_67 = _stmt.getLong(_columnIndexOfUnreadStartingPointMessageOffset).toInt()
                    _tmp_65 = CachedStartingPoint(_tmp_66, _tmp_67)
                } else {
                    _tmp_65 = null
                }
                // The arguments follow ChatPreviewEntity's parameter order, not the order the
                // columns were read. The network info goes between isEncrypted and bridgeName, and
                // the starting point comes before lastReminder. Any change to the entity's
                // parameters must be matched here position by position.
                _chatPreviewEntityResult = ChatPreviewEntity(
                    _tmpChatId,
                    _tmp_1,
                    _tmp_2,
                    _tmp_3,
                    _tmp_4,
                    _tmp_5,
                    _tmp_6,
                    _tmp_7,
                    _tmp_8,
                    _tmp_9,
                    _tmp_10,
                    _tmp_11,
                    _tmp_12,
                    _tmp_13,
                    _tmp_14,
                    _tmp_15,
                    _tmp_16,
                    _tmp_17,
                    _tmp_18,
                    _tmp_19,
                    _tmp_20,
                    _tmp_21,
                    _tmp_22,
                    _tmp_23,
                    _tmp_24,
                    _tmp_25,
                    _tmp_26,
                    _tmp_28,
                    _tmp_29,
                    _tmp_30,
                    _tmp_31,
                    _tmp_32,
                    _tmp_33,
                    _tmp_34,
                    _tmp_35,
                    _tmp_36,
                    _tmp_37,
                    _tmp_38,
                    _tmp_39,
                    _tmp_59,
                    _tmp_40,
                    _tmp_41,
                    _tmp_45,
                    _tmp_46,
                    _tmp_47,
                    _tmp_48,
                    _tmp_49,
                    _tmp_50,
                    _tmp_53,
                    _tmp_54,
                    _tmp_55,
                    _tmp_65,
                    _tmp_56,
                    _tmp_57,
                    _tmp_58,
                )
                val _tmpKey: String
                // The key is read again as text so it matches the form used when the map was
                // filled in the first pass.
                _tmpKey = _stmt.getText(_columnIndexOfChatId)
                val _tmpRelation: DraftEntity? =
                    _draftEntityCollection.get(_tmpKey)
                val _item_1: ChatPreviewWithDraft
                _item_1 = ChatPreviewWithDraft(_chatPreviewEntityResult, _tmpRelation)
                _result.add(_item_1)
            }
            // The list holds one entry per returned row, including repeated chat ids. It is
            // returned before finally closes the statement.
            return _result
        } finally {
            // The statement is closed even when a column lookup, a decode or the entity
            // constructor throws partway through either loop.
            _stmt.close()
        }
    }
}
