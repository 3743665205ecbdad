/*
 * Runs one of several small bodies chosen by kind, each casting the two captured values and the
 * call argument to the types that body needs. Database bodies get an SQLiteConnection, either
 * captured as second or passed as the call argument. They either hand it to a DAO method or
 * prepare, bind, step and close a statement themselves. The other bodies forward a Compose state
 * value to a callback, add an ExoPlayer listener, or dispatch a toggle event to a view model.
 */
package app.chat.store

import androidx.collection.ArrayMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.chatpreview.ChatPreviewDaoImpl
import app.inbox.InboxPreview
import app.velsavio.SpaceDao
import app.velsavio.SpaceLabelEntity
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.conversation.ui.components.lightbox.ExoPlayerDisposable
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.database.persistent.messages.DraftEntity
import com.fenlavel.database.persistent.messages.LatestMergedRoomActivity
import com.fenlavel.database.persistent.messages.MessageDaoImpl2
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ScheduledMessage
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionEvent
import com.fenlavel.inbox4.viewmodel.MergeChatsViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import androidx.room.util.lowered.CursorUtil

/**
 * Several small lambdas in one class: [kind] selects the body, [first] and [second]
 * hold the values that body captured.
 */
class ConnectionBlock(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Kinds 1 and 9 have no branch of their own, so they, like every other unlisted value,
        // reach the space-label upsert at the end; a kind whose captured values have the wrong
        // types fails at its first cast.
        when (kind) {
            0 -> {
                val dao = first as ReadReceiptDaoImpl
                val connection = second as SQLiteConnection
                // The map passed as the call argument goes to the DAO with the captured
                // connection; this body's own result is Unit.
                dao.populateMessagesByOriginalId(connection, arg as ArrayMap<String, MessageEntity?>)
                return Unit
            }
            2 -> {
                val callback = first as (InboxPreview) -> Any?
                val state = second as MutableState<*>
                // The state is read at call time, so the callback gets the preview current at that
                // moment, not the one present when the block was built; a value that is not an
                // InboxPreview fails the cast.
                callback(state.value as InboxPreview)
                return Unit
            }
            3 -> {
                val player = first as ExoPlayer
                val listener = second as Player.Listener
                player.addListener(listener)
                // The listener is added first, and the returned ExoPlayerDisposable is built from
                // that same player and listener.
                return ExoPlayerDisposable(player, listener)
            }
            4 -> {
                val sql = first as String
                val args = second as List<String>
                val statement = (arg as SQLiteConnection).prepare(sql)
                try {
                    // SQLite parameters are 1-based, so with args [a, b] the values are bound at
                    // positions 1 and 2, in list order.
                    var argIndex = 1
                    for (item in args) {
                        statement.bindText(argIndex, item)
                        argIndex++
                    }
                    // Only the first row is read; a query with no rows gives null.
                    return if (statement.step()) {
                        // Column 0 is read as text and column 1 as a long by position, so the
                        // query's select list must keep that order.
                        LatestMergedRoomActivity(statement.getText(0), statement.getLong(1))
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close()
                }
            }
            5 -> {
                val sql = first as String
                val ids = second as Set<String>
                val statement = (arg as SQLiteConnection).prepare(sql)
                try {
                    // Position 1 is fixed to the status text PENDING, which moves the ids to start
                    // at 2; three ids take positions 2, 3 and 4.
                    statement.bindText(1, "PENDING")
                    var argIndex = 2
                    for (item in ids) {
                        statement.bindText(argIndex, item)
                        argIndex++
                    }
                    // Each column is looked up by name, and the lookup throws if the result lacks
                    // it, before any row is read.
                    val roomIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "roomId")
                    val messageIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "messageId")
                    val createdAtTsIndex = CursorUtil.getColumnIndexOrThrow(statement, "createdAtTs")
                    val sendWhenIndex = CursorUtil.getColumnIndexOrThrow(statement, "sendWhen")
                    val statusIndex = CursorUtil.getColumnIndexOrThrow(statement, "status")
                    val sendIfNoReplyIndex = CursorUtil.getColumnIndexOrThrow(statement, "sendIfNoReply")
                    val result = ArrayList<ScheduledMessage>()
                    // Every row is collected; no rows give an empty list, not null.
                    while (statement.step()) {
                        val roomId = statement.getText(roomIdIndex)
                        val messageId = statement.getLong(messageIdIndex)
                        val createdAtTs = statement.getLong(createdAtTsIndex)
                        val sendWhen = statement.getLong(sendWhenIndex)
                        val status = statement.getText(statusIndex)
                        // The stored integer reads as true for any nonzero value, so 1 and 2 both
                        // give true.
                        val sendIfNoReply = statement.getLong(sendIfNoReplyIndex).toInt() != 0
                        result.add(ScheduledMessage(roomId, messageId, createdAtTs, sendWhen, status, sendIfNoReply))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val dao = first as MessageDaoImpl2
                val connection = second as SQLiteConnection
                dao.loadMessages(connection, arg as ArrayMap<String, MessageEntity>)
                return Unit
            }
            7 -> {
                val viewModel = first as MergeChatsViewModel
                val state = second as State<Boolean>
                val candidate = arg as MergeChatCandidate
                // The candidate is toggled only while state (saving) is false. Otherwise the
                // call does nothing.
                if (!state.value) {
                    viewModel.dispatch(MergeChatSuggestionEvent.ToggleRoom(candidate))
                }
                return Unit
            }
            8 -> {
                val dao = first as ChatPreviewDaoImpl
                val connection = second as SQLiteConnection
                // The chat previews' Drafts relation, filled per chat id.
                dao.fillDrafts(connection, arg as ArrayMap<String, DraftEntity?>)
                return Unit
            }
            10 -> {
                val dao = first as SpaceDao
                val entity = second as MatrixSpaceChildEntity
                val connection = arg as SQLiteConnection
                // Here the connection is the call argument, while the DAO and the child entity
                // were captured.
                dao.spaceChildAdapter.insert(connection, entity)
                return Unit
            }
            else -> {
                val dao = first as SpaceDao
                val entity = second as SpaceLabelEntity
                val connection = arg as SQLiteConnection
                dao.upsertAdapterOfSpaceLabel.upsert(connection, entity)
                return Unit
            }
        }
    }
}
