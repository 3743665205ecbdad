/*
 * Routes many small callbacks through one function object. The integer code picks a branch, which
 * casts the two captured values and the call argument to the types it needs and then acts on them.
 * The branches cover sheet dismissal, choosing a send service by room id, popover and reaction
 * callbacks, bug report attachments, keyboard and layout tracking, and database reads and writes
 * over a DbConnection. The result type depends on the branch, so callers must cast it back
 * themselves.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.animation.core

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.material3.SheetState
import androidx.compose.ui.layout.LayoutCoordinates
import app.chatlist.ChatListRulesEntity
import app.chatlist.ChatListRulesDaoImpl
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.conversation.AbstractSendMessageService
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.rageshake.BugReportViewModel
import com.fenlavel.chat.booper.sdk.BeeperSendMessageService
import com.fenlavel.chat.booper.sdk.LocalBridgeSendMessageService
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDisposableEffect
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.KeyboardVisibilityListener
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.ViewTreeLayoutListenerDisposable
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toComposerCommandAttachment
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevels
import com.fenlavel.database.persistent.messages.MessageDaoImpl
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.stickers.ImagePackPreviewViewModel
import com.google.android.gms.internal.mlkit_vision_label.db_2
import contactlookup.ContactBridgeLookupDaoImpl
import app.inbox.InboxPreview
import io.ktor.client.request.HttpRequestBuilder
import app.velsavio.SpaceDao
import app.velsavio.SpaceLabelChildAccountEntity
import sqlite.DbConnection

/**
 * One class backs many lambdas. c picks the body, d and f are the captured values and o is the
 * call argument. If c does not match the types of d and f, the casts throw ClassCastException.
 * Cases 0-3 are library lambdas (LambdaDispatcher3Library.kt) and take the last branch.
 */
class u1_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val f: Any?
) : (Any?) -> Any? {

    // Runs the lambda body selected by [c].
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Branches that only cause side effects return Unit explicitly, so every path of the when
        // gives a value for the Any? result.
        return when (c) {
            // These codes fail at once instead of reaching the final branch and casting their
            // captures to the wrong types.
            4, 7, 10, 13, 18, 19 -> throw IllegalArgumentException("u1_2: cases 4, 7, 10, 13, 18, 19 are built by nothing (LambdaDispatcher3Unbuilt.kt)")
            5 -> {
                // The sheet's hide has completed: once it is no longer visible the setup is
                // cancelled, as the setup sheet's other hide completions do.
                if (!(d as SheetState).isVisible) (f as (Any?) -> Unit).invoke(ConnectEvent.Cancel)
                Unit
            }
            6 -> {
                val localService: AbstractSendMessageService = d as LocalBridgeSendMessageService
                val beeperService = f as BeeperSendMessageService
                val roomId = o as String
                // ignoreCase is false, so only a lowercase ".localhost" suffix picks the local
                // service: "room.localhost" goes local, while "room.LOCALHOST" goes to the Beeper
                // service.
                if (!roomId.endsWith(".localhost", false)) beeperService else localService
            }
            8 -> {
                val callback = d as (PopoverKind) -> Unit
                val kind = f as PopoverKind
                callback.invoke(kind)
                Unit
            }
            9 -> {
                val viewModel = d as BugReportViewModel
                val context = f as Context
                val uris = o as List<Uri>
                // Caps attachments at 5. With 3 already attached and 4 picked, remaining is 2 and
                // only the first 2 are kept; a negative remainder is clamped to 0 so take never
                // gets a negative count.
                val remaining = 5 - viewModel.attachments.value.size
                val accepted = uris.take(if (remaining < 0) 0 else remaining)
                for (uri in accepted) {
                    // Access is persisted (mode flag 1) only for the URIs that are kept, so
                    // dropped picks get no grant.
                    context.contentResolver.takePersistableUriPermission(uri, 1)
                }
                val flow = viewModel.attachmentsMutable
                var value: List<Uri>
                // Compare-and-set retry loop that puts the new URIs in front of the latest list
                // and cuts the total back to 5. If the list changes between the read and the set,
                // the loop retries instead of overwriting that change.
                do {
                    value = flow.value
                } while (!flow.compareAndSet(value, (accepted + value).take(5)))
                Unit
            }
            11 -> {
                val scope = d as kotlinx.coroutines.CoroutineScope
                val viewModel = f as ConversationViewModel
                // The effect object built from the scope and view model is the branch's result.
                ConversationDisposableEffect(scope, viewModel)
            }
            12 -> {
                val actions = d as MessageActions
                val message = f as MessageEntity
                val value = o as String
                actions.addReaction(message, value)
                Unit
            }
            14 -> {
                val view = d as View
                val state = f as androidx.compose.runtime.MutableState<Boolean>
                val listener = KeyboardVisibilityListener(view, state)
                // The listener is registered before the disposable is built, and the returned
                // object holds that same view and listener pair.
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                ViewTreeLayoutListenerDisposable(view, listener)
            }
            15 -> {
                val heightState = d as androidx.compose.runtime.j1_2
                val boundsState = f as androidx.compose.runtime.MutableState<Any?>
                val coordinates = o as LayoutCoordinates
                // Bounds are measured relative to the coordinates that t_2.c returns for this
                // node, with clipping enabled, and are stored before the height.
                boundsState.value = androidx.compose.ui.layout.t_2.c(coordinates).localBoundingBoxOf(coordinates, true)
                // The height of the coordinates' size (the low 32 bits of the packed value).
                heightState.intValue = coordinates.size.height
                Unit
            }
            16 -> {
                val viewModel = d as ConversationViewModel
                val message = f as LightboxMessage
                val value = o as String
                viewModel.react(message.message, value)
                Unit
            }
            17 -> {
                val sql = d as String
                val roomIds = f as List<*>
                val connection = o as DbConnection
                val statement = connection.prepare(sql)
                try {
                    // SQL parameters are 1-based and bound in list order. Each element must be a
                    // String or the cast throws, and an empty list binds nothing.
                    var index = 1
                    for (roomId in roomIds) {
                        statement.bindText(index, roomId as String)
                        index++
                    }
                    // Column positions are looked up once by name before stepping, so each row is
                    // read with fixed indexes.
                    val roomIdColumn = db_2.G(statement, "roomId")
                    val permissionColumn = db_2.G(statement, "permission")
                    val categoryColumn = db_2.G(statement, "permissionCategory")
                    val powerLevelColumn = db_2.G(statement, "powerLevel")
                    val orderColumn = db_2.G(statement, "order")
                    val result = ArrayList<RoomPowerLevels>()
                    // Each row becomes one RoomPowerLevels, and a query with no rows gives an
                    // empty list.
                    while (statement.step()) {
                        val roomId = statement.getText(roomIdColumn)
                        val permission = statement.getText(permissionColumn)
                        val category = statement.getText(categoryColumn)
                        val powerLevel = statement.getLong(powerLevelColumn)
                        val order = statement.getLong(orderColumn)
                        result.add(RoomPowerLevels(roomId, permission, category, powerLevel, order))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val dao = d as ContactBridgeLookupDaoImpl
                val connection = f as DbConnection
                @Suppress("UNCHECKED_CAST") val map = o as androidx.collection.ArrayMap<String, MutableList<contactlookup.ContactBridgeLookupEntity>>
                // Fills the caller's map in place; the branch itself returns Unit.
                dao.loadBridgeLookups(connection, map)
                Unit
            }
            21 -> {
                val dao = d as ChatListRulesDaoImpl
                val entity = f as ChatListRulesEntity
                val connection = o as DbConnection
                // Writes on the connection passed at call time, not on one captured with the
                // lambda.
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            else -> {
                // Every code not listed above lands here, including 0-3 and any out-of-range
                // value. So d must be a SpaceDao and f a SpaceLabelChildAccountEntity, or the
                // casts throw.
                val dao = d as SpaceDao
                val entity = f as SpaceLabelChildAccountEntity
                val connection = o as DbConnection
                dao.upsertAdapterOfSpaceLabelChildAccount.upsert(connection, entity)
                Unit
            }
        }
    }
}
