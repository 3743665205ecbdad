/*
 * Bundles many unrelated one-argument callbacks into one Function1 type: each instance holds a
 * single captured value and an integer opcode fixed at construction, and invoke switches on that
 * opcode, casts both the captured value and the argument to the types that case expects, and runs
 * the matching action. Opcodes 0 to 14 have their own branches; any other opcode, including the 15
 * chosen by the transaction-block constructor, runs the query branch that turns SQLite rows into
 * ChatPreviewEntity objects. The casts are not checked when an instance is built, so a captured
 * value or argument of the wrong type fails only when invoke reaches the cast. Side-effect cases
 * return Unit, and the rest return a value such as a Boolean, a Float, a pair or a list.
 */
package androidx.compose.foundation.lazy

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.compose.foundation.lazy.layout.MouseWheelScrollAction
import androidx.compose.foundation.lazy.layout.WheelScrollSource
import androidx.compose.foundation.text.DragSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.Selection2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutData
import androidx.room.BindArgsHolder
import androidx.room.TransactionBlock
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.android.messageformat.getRangeBox
import com.fenlavel.chat.booper.attachments.BooperAttachmentViewModel
import com.fenlavel.chat.booper.settings.StorageScreenViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.components.messagecomposer.voice.AudioMessageStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.RecordingState
import com.fenlavel.core.changes.Change2
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import androidx.room.util.lowered.CursorUtil
import converters.decodeJsonList
import dev.chrisbanes.haze.HazeArea
import dev.chrisbanes.haze.HazeEffectNode
import dev.chrisbanes.haze.HazeState
import logging.Logger2
import messaging.ToastVerifier
import serialization.parseStringList
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.math.roundToInt

/** A [Function1] whose behaviour is selected by [opcode] and acts on the [captured] value. */
internal class DispatchingFunction1(
    private val captured: Any?,
    private val opcode: Int,
) : Function1<Any?, Any?> {

    /**
     * Captures the transaction block with opcode 15, which no explicit branch matches, so invoke
     * falls through to the row-mapping else branch.
     */
    constructor(holder: TransactionBlock<out Any?>, dao: ChatPreviewDaoImpl) : this(holder, 15)

    /**
     * Captures only the haze state with opcode 12; a null state is allowed because that branch
     * treats null as a reason to answer true.
     */
    constructor(node: HazeEffectNode, state: HazeState?) : this(state, 12)

    /**
     * Every branch reads captured and the argument through unchecked casts, so an instance works
     * only when called with the argument type its opcode expects.
     */
    override fun invoke(other: Any?): Any? = when (opcode) {

        // Acts as a constant function: the argument is ignored and the captured value comes back
        // unchanged on every call.
        0 -> captured

        // Builds a new MouseWheelScrollAction around the captured source on each call and ignores
        // the argument.
        1 -> MouseWheelScrollAction(captured as WheelScrollSource)

        // Applies a drag delta to the offset, clamped to the range 0..maxPosition, and returns the
        // part of the delta that was actually used.
        2 -> {
            val state = captured as DragSelectionState
            var diff = other as Float
            val newOffset = state.offset.value + diff
            // The delta is cut down to what reaches a bound; with offset 80, maxPosition 100 and a
            // delta of 30, newOffset is 110, so the delta becomes 20 and the offset ends at 100.
            if (newOffset > state.maxPosition.value) {
                diff = state.maxPosition.value - state.offset.value
            } else if (newOffset < 0f) {
                // On the low side, offset 10 with a delta of -25 gives newOffset -15, so the delta
                // becomes -10 and the offset ends at exactly 0.
                diff = -state.offset.value
            }
            // The offset is written once, after clamping, so it stays within 0..maxPosition as
            // long as it started there; the returned delta lets the caller see how much of its
            // input was consumed.
            state.offset.value += diff
            diff
        }

        // Passes the argument selection to the captured manager and returns Unit whatever
        // updateSelection yields.
        3 -> {
            (captured as SelectionManager).updateSelection(other as Selection2)
            Unit
        }

        // Mutates the argument list in place, keeping only elements that the captured collection
        // contains; an empty captured collection clears the list, and the Boolean result tells
        // whether anything was removed.
        4 -> (other as MutableList<Any?>).retainAll(captured as Collection<Any?>)
        // Binds the holder's stored arguments to the statement, reading each slot's type code to
        // choose the bind call.
        5 -> {
            val self = captured as BindArgsHolder
            val statement = other as SQLiteStatement

            // SQLite parameter positions start at 1, and the same index is used into every holder
            // array, so argTypes needs at least argCount + 1 entries and slot 0 is never read
            // here.
            for (argIndex in 1..self.argCount) {
                val type = self.argTypes[argIndex]
                // Type codes 1 to 5 select null, long, double, text and blob; any other code binds
                // nothing for that position.
                when (type) {
                    1 -> statement.bindNull(argIndex)
                    2 -> statement.bindLong(argIndex, self.longArgs[argIndex])
                    3 -> statement.bindDouble(argIndex, self.doubleArgs[argIndex])
                    // Text and blob slots must hold a value, because requireNotNull throws
                    // IllegalArgumentException on null instead of binding SQL NULL.
                    4 -> statement.bindText(argIndex, requireNotNull(self.stringArgs[argIndex]))
                    5 -> statement.bindBlob(argIndex, requireNotNull(self.blobArgs[argIndex]))
                }
            }

            // The statement is changed in place, so the branch returns only Unit.
            Unit
        }

        // Turns a string annotation range into a pair of an integer parsed from the annotation and
        // the layout box that covers the range's characters.
        6 -> {
            val layout = captured as TextLayoutData
            val range = other as AnnotatedString.Range<String>

            // Yields null when the annotation text is not an integer, for example "a"; for item
            // "3" with a box found the result is 3 paired with that box, and it is null when
            // getRangeBox returns null.
            range.item.toIntOrNull()?.let { listIndex ->
                layout
                    .getRangeBox(range.start, range.end)
                    ?.let { box -> listIndex to box }
            }
        }

        // Reports whether a batch of changes contains a download that touches this model's
        // attachment or its thumbnail.
        7 -> {
            val model = captured as BooperAttachmentViewModel
            val changes = other as Set<Change2>

            // any returns false for an empty set, and every change that is not a DownloadBase
            // counts as no match.
            changes.any { change ->
                when (change) {
                    is Change2.Download.DownloadBase -> {
                        // The null case is tested first, so a download with no URI never matches,
                        // even when a key on the model is also null.
                        when (change.getUri()) {
                            null -> false

                            // Both keys are compared to the URI with equals, and a match on either
                            // one is enough for true.
                            model.attachmentKey,
                            model.thumbnailKey -> true

                            else -> false
                        }
                    }

                    else -> false
                }
            }
        }

        // Hands the preload metadata to the shared view model and returns Unit.
        8 -> {
            val model = captured as SharedViewModel
            val meta = other as ChatPreloadMeta
            model.setChatPreloadMeta(meta)
            Unit
        }

        // Uses the argument as a room id, asks the storage screen model to clear that room, and
        // returns Unit.
        9 -> {
            val model = captured as StorageScreenViewModel
            val roomId = other as String
            model.clearRoom(roomId)
            Unit
        }

        // Seeks an audio message to the given fraction, and the action depends on the current
        // playback state; a null holder makes the call a no-op.
        10 -> {
            val holder = captured as AudioMessageStateHolder?
            val percent = other as Float
            if (holder != null) {
                // Player, mutable state and URI are read once before the state switch, so every
                // branch below uses the same references.
                val player = holder.player
                val mutableState = holder.mutablePlaybackState
                val uri = holder.uri
                // The state is read a single time, and the branch works on that snapshot value.
                when (val value = holder.playbackState.value) {
                    is RecordingState.Idle, is RecordingState.Recording -> Unit

                    is RecordingState.Stopped -> {
                        // Only this branch sets the seeking flag; the Playing and Paused branches
                        // seek without touching it.
                        holder.isSeeking = true
                        // From Stopped, seeking means starting playback of the stored file at the
                        // requested fraction, with the holder's speed, scope and completion
                        // callback.
                        holder.player.play(
                            uri.toString(),
                            value.file,
                            percent,
                            holder.playbackSpeed,
                            holder.scope,
                            holder.onComplete
                        )
                    }

                    is RecordingState.Playing -> {
                        // The stored progress is replaced before the player seeks, so the state
                        // already shows the target while the seek runs.
                        mutableState.value = value.copy(progress = percent)
                        player.seekTo(uri.toString(), percent)
                    }

                    is RecordingState.Paused -> {
                        // A paused item needs its duration to convert the fraction into
                        // milliseconds.
                        val duration = value.durationMs
                        if (duration != null) {
                            // With durationMs 60000 and percent 0.25 the position becomes 15000;
                            // roundToInt rounds to the nearest whole millisecond.
                            mutableState.value = value.copy(positionMs = (duration * percent).roundToInt())
                            player.seekTo(uri.toString(), percent)
                        } else {
                            // Without a duration, nothing is seeked and the state stays as it was;
                            // the only effect is a logged error.
                            Logger2.tag("AudioMessageStateHolder")
                            Logger2.error("Cannot seek paused media without duration, uri $uri")
                        }
                    }
                }
            }
            // Every path through this branch, including the ignored Idle and Recording states,
            // returns Unit.
            Unit
        }

        // Calls the captured callback only when the argument is true; whatever the callback
        // returns is dropped.
        11 -> {
            val callback = captured as () -> Any?
            val shouldPreview = other as Boolean

            if (shouldPreview) callback.invoke()

            Unit
        }

        // Answers true when there is no haze state at all or when the area's offset is negative.
        12 -> {
            val state = captured as HazeState?

            val area = other as HazeArea
            // With a non-null state, an offset of -1f gives true and 0f gives false.
            state == null || area.offsetState.value < 0f
        }

        // Sends one timestamped request message to a remote service through the given messenger
        // and sets up where the reply should go.
        13 -> {
            val handler = captured as ToastVerifier
            val serviceMessenger = other as Messenger

            // The message comes from the platform's pool and is bound to the verifier's handler as
            // its target.
            val message = Message.obtain(handler.handler)
            val bundle = Bundle()
            // The payload carries the wall-clock send time in milliseconds under the key
            // "timestampMs".
            bundle.putLong("timestampMs", System.currentTimeMillis())

            // What code 1 marks the request type, and replyTo lets the receiving service answer
            // through the verifier's messenger.
            message.what = 1
            message.data = bundle
            message.replyTo = handler.replyTo
            // Only RemoteException is caught; it is printed and reported through the listener when
            // one is set, while any other exception leaves invoke.
            try {
                serviceMessenger.send(message)
            } catch (e: RemoteException) {
                e.printStackTrace()
                handler.listener?.onFailed("Failed to send message")
            }

            Unit
        }

        // Removes the first element equal to the argument from the snapshot list; if nothing
        // matches, the list is left as it was, and the Boolean result is dropped.
        14 -> {
            (captured as SnapshotStateList<Any?>).remove(other)
            Unit
        }
        else -> with(captured as TransactionBlock<out Any?>) connection@{
            val connection = other as SQLiteConnection
            // The statement is prepared from the block's query text before any mapping begins.
            val _stmt: SQLiteStatement = connection.prepare(query)
            // The block receives the prepared statement before the first step, so any argument
            // binding it does applies to this query.
            block.invoke(_stmt)
            // Rows go into this list in the order the statement returns them, and an empty result
            // set leaves it empty.
            val _result: MutableList<ChatPreviewEntity> = mutableListOf()
            // The try ensures the statement is closed even when reading a row throws.
            try {
                // Column positions are looked up by name once, before the row loop, and each row
                // then reads its fields by position.
                val _columnIndexOfChatId: Int = CursorUtil.getColumnIndex(_stmt, "chatId")
                val _columnIndexOfRoomId: Int = CursorUtil.getColumnIndex(_stmt, "roomId")
                val _columnIndexOfAccountId: Int = CursorUtil.getColumnIndex(_stmt, "accountId")
                val _columnIndexOfLoginId: Int = CursorUtil.getColumnIndex(_stmt, "loginId")
                val _columnIndexOfLastEventId: Int = CursorUtil.getColumnIndex(_stmt, "lastEventId")
                val _columnIndexOfPreviewEventOrder: Int = CursorUtil.getColumnIndex(_stmt, "previewEventOrder")
                val _columnIndexOfSenderEntityId: Int = CursorUtil.getColumnIndex(_stmt, "senderEntityId")
                val _columnIndexOfTitle: Int = CursorUtil.getColumnIndex(_stmt, "title")
                val _columnIndexOfSubTitle: Int = CursorUtil.getColumnIndex(_stmt, "subTitle")
                val _columnIndexOfMessagePreview: Int = CursorUtil.getColumnIndex(_stmt, "messagePreview")
                val _columnIndexOfImagePreviewMetadata: Int =
                    CursorUtil.getColumnIndex(_stmt, "imagePreviewMetadata")
                val _columnIndexOfSenderName: Int = CursorUtil.getColumnIndex(_stmt, "senderName")
                val _columnIndexOfSenderUrl: Int = CursorUtil.getColumnIndex(_stmt, "senderUrl")
                val _columnIndexOfSenderIsMe: Int = CursorUtil.getColumnIndex(_stmt, "senderIsMe")
                val _columnIndexOfTimestamp: Int = CursorUtil.getColumnIndex(_stmt, "timestamp")
                val _columnIndexOfAvatarUrl: Int = CursorUtil.getColumnIndex(_stmt, "avatarUrl")
                val _columnIndexOfAvatarTintColor: Int =
                    CursorUtil.getColumnIndex(_stmt, "avatarTintColor")
                val _columnIndexOfPreviewIsTranscription: Int =
                    CursorUtil.getColumnIndex(_stmt, "previewIsTranscription")
                val _columnIndexOfProtocol: Int = CursorUtil.getColumnIndex(_stmt, "protocol")
                val _columnIndexOfIsFavorite: Int = CursorUtil.getColumnIndex(_stmt, "isFavorite")
                val _columnIndexOfIsRead: Int = CursorUtil.getColumnIndex(_stmt, "isRead")
                val _columnIndexOfIsMarkedUnread: Int = CursorUtil.getColumnIndex(_stmt, "isMarkedUnread")
                val _columnIndexOfUnreadCount: Int = CursorUtil.getColumnIndex(_stmt, "unreadCount")
                val _columnIndexOfIsMentioned: Int = CursorUtil.getColumnIndex(_stmt, "isMentioned")
                val _columnIndexOfIsLowPriority: Int = CursorUtil.getColumnIndex(_stmt, "isLowPriority")
                val _columnIndexOfIsArchived: Int = CursorUtil.getColumnIndex(_stmt, "isArchived")
                val _columnIndexOfIsMuted: Int = CursorUtil.getColumnIndex(_stmt, "isMuted")
                val _columnIndexOfMuteReasons: Int = CursorUtil.getColumnIndex(_stmt, "muteReasons")
                val _columnIndexOfIsEffectivelyMuted: Int =
                    CursorUtil.getColumnIndex(_stmt, "isEffectivelyMuted")
                val _columnIndexOfIsPinned: Int = CursorUtil.getColumnIndex(_stmt, "isPinned")
                val _columnIndexOfIsInvite: Int = CursorUtil.getColumnIndex(_stmt, "isInvite")
                val _columnIndexOfIsMessageRequest: Int =
                    CursorUtil.getColumnIndex(_stmt, "isMessageRequest")
                val _columnIndexOfHideFromInbox: Int = CursorUtil.getColumnIndex(_stmt, "hideFromInbox")
                val _columnIndexOfMessageSendStatus: Int =
                    CursorUtil.getColumnIndex(_stmt, "messageSendStatus")
                val _columnIndexOfOneToOne: Int = CursorUtil.getColumnIndex(_stmt, "oneToOne")
                val _columnIndexOfHasDraft: Int = CursorUtil.getColumnIndex(_stmt, "hasDraft")
                val _columnIndexOfHasPendingScheduledSend: Int =
                    CursorUtil.getColumnIndex(_stmt, "hasPendingScheduledSend")
                val _columnIndexOfReaction: Int = CursorUtil.getColumnIndex(_stmt, "reaction")
                val _columnIndexOfIsEncrypted: Int = CursorUtil.getColumnIndex(_stmt, "isEncrypted")
                val _columnIndexOfBridgeName: Int = CursorUtil.getColumnIndex(_stmt, "bridgeName")
                val _columnIndexOfIsComputedTitle: Int = CursorUtil.getColumnIndex(_stmt, "isComputedTitle")
                val _columnIndexOfHeroes: Int = CursorUtil.getColumnIndex(_stmt, "heroes")
                val _columnIndexOfMemberCount: Int = CursorUtil.getColumnIndex(_stmt, "memberCount")
                val _columnIndexOfBridgeRoomType: Int = CursorUtil.getColumnIndex(_stmt, "bridgeRoomType")
                val _columnIndexOfDoneUpdatedAt: Int = CursorUtil.getColumnIndex(_stmt, "doneUpdatedAt")
                val _columnIndexOfBecameReadTs: Int = CursorUtil.getColumnIndex(_stmt, "becameReadTs")
                val _columnIndexOfIsReadOnly: Int = CursorUtil.getColumnIndex(_stmt, "isReadOnly")
                val _columnIndexOfJoinRule: Int = CursorUtil.getColumnIndex(_stmt, "joinRule")
                val _columnIndexOfBridgebot: Int = CursorUtil.getColumnIndex(_stmt, "bridgebot")
                val _columnIndexOfBridgeStateSender: Int =
                    CursorUtil.getColumnIndex(_stmt, "bridgeStateSender")
                val _columnIndexOfLastReminder: Int = CursorUtil.getColumnIndex(_stmt, "lastReminder")
                val _columnIndexOfCurrentReminder: Int =
                    CursorUtil.getColumnIndex(_stmt, "currentReminder")
                val _columnIndexOfIsMergedChat: Int = CursorUtil.getColumnIndex(_stmt, "isMergedChat")
                // The embedded network fields are stored in columns named with a "network_"
                // prefix, and the unread starting point uses an "unread_starting_point_" prefix.
                val _columnIndexOfNetworkId: Int = CursorUtil.getColumnIndex(_stmt, "network_id")
                val _columnIndexOfNetworkDisplayName: Int =
                    CursorUtil.getColumnIndex(_stmt, "network_displayName")
                val _columnIndexOfNetworkAvatarUrl: Int =
                    CursorUtil.getColumnIndex(_stmt, "network_avatarUrl")
                val _columnIndexOfNetworkExternalUrl: Int =
                    CursorUtil.getColumnIndex(_stmt, "network_externalUrl")
                val _columnIndexOfNetworkMigrated: Int =
                    CursorUtil.getColumnIndex(_stmt, "network__migrated")
                val _columnIndexOfUnreadStartingPointMessageId: Int =
                    CursorUtil.getColumnIndex(_stmt, "unread_starting_point_messageId")
                val _columnIndexOfUnreadStartingPointMessageOffset: Int =
                    CursorUtil.getColumnIndex(_stmt, "unread_starting_point_messageOffset")
                // Each true result from step moves to the next row, and each row adds exactly one
                // entity.
                while (_stmt.step()) {
                    val _tmpChatId: Int
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits when a stored value is outside the Int range.
                    _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                    // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin
                    // null rather than a default value.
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
                    // Title, avatar URL and protocol are read with no null check and stored as
                    // non-null strings.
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
                    // Booleans are stored as integers, and any value other than zero reads as
                    // true, so 2 gives true and 0 gives false.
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
                    // Mute reasons are passed to decodeJsonList even when the column is NULL, and
                    // the result is stored as a non-null list.
                    val _tmpMuteReasons: List<String>
                    val _tmp_9: String?
                    if (_stmt.isNull(_columnIndexOfMuteReasons)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfMuteReasons)
                    }
                    _tmpMuteReasons = decodeJsonList(_tmp_9)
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
                    // This nullable Boolean has three possible values: NULL stays null, 0 gives
                    // false and any other integer gives true.
                    val _tmpIsComputedTitle: Boolean?
                    val _tmp_19: Int?
                    if (_stmt.isNull(_columnIndexOfIsComputedTitle)) {
                        _tmp_19 = null
                    } else {
                        _tmp_19 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                    }
                    _tmpIsComputedTitle = _tmp_19?.let { it != 0 }
                    // Unlike mute reasons, heroes are parsed only when the text is present, so a
                    // NULL column stays null.
                    val _tmpHeroes: List<String>?
                    val _tmp_20: String?
                    if (_stmt.isNull(_columnIndexOfHeroes)) {
                        _tmp_20 = null
                    } else {
                        _tmp_20 = _stmt.getText(_columnIndexOfHeroes)
                    }
                    if (_tmp_20 == null) {
                        _tmpHeroes = null
                    } else {
                        _tmpHeroes = parseStringList(_tmp_20)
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
                    // The last reminder is read with no null check and is always stored as a Long.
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
                    // The network object is null only when all five network columns are NULL;
                    // otherwise it is built, and its id and migrated columns are read as required
                    // values.
                    val _tmpNetwork: NetworkInfo2?
                    if (_stmt.isNull(_columnIndexOfNetworkId) &&
                        _stmt.isNull(_columnIndexOfNetworkDisplayName) &&
                        _stmt.isNull(_columnIndexOfNetworkAvatarUrl) &&
                        _stmt.isNull(_columnIndexOfNetworkExternalUrl) &&
                        _stmt.isNull(_columnIndexOfNetworkMigrated)
                    ) {
                        _tmpNetwork = null
                    } else {
                        val _tmpId: String
                        // When any network column has a value, the id column is read as non-null
                        // text.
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
                        _tmpMigrated = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
                        _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpAvatarUrl_1, _tmpExternalUrl,
                            _tmpMigrated)
                    }
                    // The unread starting point is null only when both of its columns are NULL; if
                    // either has a value, the message id and offset are both read.
                    val _tmpUnreadStartingPoint: CachedStartingPoint?
                    if (_stmt.isNull(_columnIndexOfUnreadStartingPointMessageId) &&
                        _stmt.isNull(_columnIndexOfUnreadStartingPointMessageOffset)
                    ) {
                        _tmpUnreadStartingPoint = null
                    } else {
                        val _tmpMessageId: String
                        _tmpMessageId = _stmt.getText(_columnIndexOfUnreadStartingPointMessageId)
                        val _tmpMessageOffset: Int
                        _tmpMessageOffset = _stmt.getLong(_columnIndexOfUnreadStartingPointMessageOffset).toInt()
                        _tmpUnreadStartingPoint = CachedStartingPoint(_tmpMessageId, _tmpMessageOffset)
                    }
                    // Every field read above goes into the entity by name, including the nested
                    // network and starting-point objects built from their prefixed columns.
                    _result.add(
                        ChatPreviewEntity(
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
                    )
                }
            } finally {
                // Closing here runs whether the loop ends normally or throws.
                _stmt.close()
            }

            // The list is returned after the statement has been closed.
            _result
        }
    }
}
