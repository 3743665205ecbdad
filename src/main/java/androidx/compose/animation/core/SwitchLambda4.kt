/*
 * Packs many unrelated single-argument functions into one callback object: the caller picks a
 * behaviour with an integer kind and supplies two captured values, and each invoke call runs the
 * matching branch on its argument. The branches turn a search result into an attachment result,
 * record a message as read only while a lifecycle is started, open a sender appearance screen,
 * fill a lazy list with suggestion rows, and run reads, writes or deletes on an SQLite connection.
 * Any kind other than 5 through 15 throws IllegalArgumentException.
 */
package androidx.compose.animation.core


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.view.View
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlavel.chat.booper.inbox.view.BuiltInClassFinder
import com.fenlavel.chat.booper.search.viewmodel.AbstractMessageSearchViewModel
import com.fenlavel.chat.booper.ui.navigation.settings.SenderAppearanceDestination
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandListItemContent
import com.fenlavel.conversation.ui.components.messagecomposer.commands.IndexedItemGetter
import com.fenlavel.conversation.ui.components.messagecomposer.commands.MentionGroupItemContent
import com.fenlavel.conversation.ui.components.messagecomposer.commands.MentionListItemContent
import com.fenlavel.database.persistent.chat.RoomAccountDao
import com.fenlavel.database.persistent.chat.RoomAccountDataEntity
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao2
import com.fenlavel.database.persistent.messages.MessageDaoImpl
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSearchResultTupleWithFullMessage
import com.fenlavel.perf.database.PerfDao_Impl
import com.fenlavel.perf.database.BatteryMeasurePointEntity
import com.fenlavel.stickers.model.CropMode
import app.composer.commands.SlashCommand
import app.composer.commands.Suggestion
import io.ValueCallback
import qs.Logger2
import app.search.attachments.toAttachmentResult
import contactlookup.ContactBridgeLookupDaoImpl
import app.sticker.crop.EditorState
import androidx.sqlite.SQLiteConnection

/**
 * Single-argument callback whose behaviour is selected by [kind]; [first] and [second]
 * hold the values captured for the selected behaviour.
 */
class MergedCallback(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : ValueCallback<Any?, Any?> {

    /**
     * Dispatches on kind; each branch casts first, second and the argument to fixed types, so a
     * mismatched pairing throws ClassCastException. Kinds 0-3 and the last are library lambdas
     * (SwitchLambda4Library.kt).
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            4 -> throw IllegalArgumentException("MergedCallback: case 4 is built by nothing (SwitchLambda4Unbuilt.kt)")

            5 -> {
                val query = first as String
                val viewModel = second as AbstractMessageSearchViewModel
                val result = o as MessageSearchResultTupleWithFullMessage
                // The captured query and the view model's application context go to the
                // conversion, and its result is returned as the callback's value.
                return result.toAttachmentResult(query, viewModel.applicationContext)
            }

            6 -> {
                val started: Boolean
                val owner = first as LifecycleOwner
                val viewModel = second as ConversationViewModel
                val message = o as MessageEntity
                val state = owner.lifecycle.currentState
                // isAtLeast compares by enum order, so receipts go out only in STARTED or RESUMED.
                // In INITIALIZED, CREATED or DESTROYED the message is only logged.
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    viewModel.onMessageRead(message)
                    started = true
                } else {
                    Logger2.INSTANCE.log("Not updating read receipts on background for " + message.originalId)
                    started = false
                }
                // The result is true only when onMessageRead was called, so the caller can tell
                // whether the read was recorded.
                return started
            }

            7 -> {
                val navigate = first as ValueCallback<Any?, Any?>
                val roomId = second as String
                val senderId = o as String
                // The captured room id and the argument, used as sender id, build the destination,
                // which goes to the captured navigate callback. Unit is returned because this kind
                // has no result.
                navigate.invoke(SenderAppearanceDestination(roomId, senderId))
                return Unit
            }

            8 -> {
                val suggestion = first as Suggestion
                val onCommandClick = second as (String) -> Unit
                val scope = o as LazyListScope
                // Each suggestion subtype adds exactly targets.size items with a null key, so the
                // lazy list identifies rows by position.
                if (suggestion is Suggestion.Mention) {
                    val targets = suggestion.targets
                    val size = targets.size
                    // Mentions and emojis use the same content-type getter class, told apart only
                    // by its second argument: 0 here and 1 in the emoji branch.
                    val contentType = BuiltInClassFinder(targets, 0)
                    val itemContent = MentionListItemContent(targets, targets, onCommandClick)
                    // All three suggestion branches differ only in the content-type getter and
                    // item content (a composable lambda calls it: the content is no FunctionN).
                    scope.items(size, null, contentType) { index -> itemContent(this, index) }
                } else if (suggestion is Suggestion.Emojis) {
                    val targets = suggestion.targets
                    val size = targets.size
                    val contentType = BuiltInClassFinder(targets, 1)
                    val itemContent = MentionGroupItemContent(targets, targets, onCommandClick)
                    scope.items(size, null, contentType) { index -> itemContent(this, index) }
                } else {
                    if (suggestion !is Suggestion.Slash) {
                        TODO("No other type are currently supported. Make sure to implement them")
                    }
                    // This branch needs targets to be an ArrayList at runtime. The element type
                    // SlashCommand is not checked by the cast.
                    val targets = suggestion.targets as ArrayList<SlashCommand>
                    val size = targets.size
                    val contentType = IndexedItemGetter(0, targets as ArrayList<Any>)
                    val itemContent = CommandListItemContent(targets, targets, onCommandClick)
                    scope.items(size, null, contentType) { index -> itemContent(this, index) }
                }
                return Unit
            }

            9 -> {
                val dao = first as RoomAccountDao
                val entity = second as RoomAccountDataEntity
                val connection = o as SQLiteConnection
                // The DAO and the row are captured when the callback is built, and the connection
                // arrives with each call.
                dao.adapterHolder.bind(connection, entity)
                return Unit
            }

            10 -> {
                val dao = first as SenderDao2
                val entity = second as MemberEntity
                val connection = o as SQLiteConnection
                // The sender row is written as SenderDao2.insertSender writes it.
                dao.upsertAdapter.upsert(connection, entity)
                return Unit
            }

            11 -> {
                // The captured string, the DAO and the connection are handed to the static reader,
                // and its result is returned unchanged.
                return MessageDaoImpl.readMessageWithDetails(first as String, second as MessageDaoImpl, o as SQLiteConnection)
            }

            12 -> {
                val originalId = first as String
                val roomId = second as String
                val connection = o as SQLiteConnection
                // Both columns must match, so only the message's full-text rows in the given room
                // are removed. Rows with the same originalId in other rooms stay.
                val statement = connection.prepare("DELETE FROM LinkPreview_FTS WHERE originalId = ? AND roomId = ?")
                try {
                    // Parameter indices are 1-based, matching the two placeholders in order. A
                    // single step runs the whole DELETE.
                    statement.bindText(1, originalId)
                    statement.bindText(2, roomId)
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close()
                }
                return Unit
            }

            13 -> {
                val dao = first as PerfDao_Impl
                val entity = second as BatteryMeasurePointEntity
                val connection = o as SQLiteConnection
                dao.__measurementAdapter.insert(connection, entity)
                return Unit
            }

            14 -> {
                val state = first as EditorState.Ready
                val cropMode = second as CropMode
                // The argument is ignored. copy returns a new Ready state with only cropMode
                // replaced, and the captured state is not modified.
                return state.copy(cropMode = cropMode)
            }

            15 -> {
                val dao = first as ContactBridgeLookupDaoImpl
                // This kind reverses the usual layout: the connection is captured in second and
                // the map arrives as the argument.
                val connection = second as SQLiteConnection
                // The cast does not check the map's key or value types. loadRooms receives a map
                // from strings to nullable room entities.
                val map = o as ArrayMap<String, BeeperRoomEntity?>
                dao.loadRooms(connection, map)
                return Unit
            }

            else -> throw IllegalArgumentException("MergedCallback: kind $kind is a library lambda (SwitchLambda4Library.kt)")
        }
    }
}
