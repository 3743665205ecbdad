/*
 * Runs one of several behaviors for a single argument, chosen by the integer given at
 * construction, with two captured values cast to the types that behavior expects. Selectors 8 to
 * 13 pass UI events such as a chosen network, a sheet failure, an inbox item, a toast host and
 * settings changes to view models or helpers. Selector 14 maps a list index to a conversation
 * item. The remaining selectors receive an SQLite connection and hand it to DAO adapters, a
 * converter or a prepared statement. Any selector not matched earlier falls through to the record
 * DAO branch.
 */
package androidx.compose.foundation.text

import contactlookup.AddressBookContactDaoImpl
import android.content.Context
import androidx.compose.foundation.text.input.internal.selection.g_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import androidx.sqlite.SQLiteConnection
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.connectNetwork
import com.fenlavel.chat.booper.connect.ui.onLoginSheetCancelFailed
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.ToastDevToolsCallback
import com.fenlavel.chat.booper.settings.ToastListenerDisposable
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState
import com.fenlavel.conversation.ui.components.message.resolveConversationItem
import com.fenlavel.database.persistent.matrix.rooms.BuddyDao_Impl
import com.fenlavel.database.persistent.matrix.rooms.BuddyEntity
import com.fenlavel.database.persistent.messages.LocalEchoStateConverter
import com.fenlavel.database.persistent.stickers.StickerPackDao_Impl
import com.fenlavel.datastore.PreferenceKey
import inboxitems.InboxItem
import java.util.ArrayList
import pagingext.itemAtOrNull
import preferences.SettingChange
import records.RecordDao_Impl
import records.RecordEntity
import toasts.ToastHost

// Several lambda bodies merged into one class; switchId selects the body to run.
@Suppress("UNCHECKED_CAST")
final class y0_2(
    @JvmField val capturedB: Any?,
    @JvmField val switchId: Int,
    @JvmField val capturedA: Any?,
) : Function1<Any?, Any?> {

    /**
     * The argument and both captures are cast differently in each branch, so a caller must supply
     * the types its selector expects, or a cast throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (switchId) {
            8 -> {
                connectNetwork(capturedB as ConnectViewModel, capturedA as Context, arg as Network)
            }
            9 -> {
                onLoginSheetCancelFailed(capturedB as SheetState, capturedA as Function1<*, *>, arg as Throwable)
            }
            10 -> {
                val pendingAction = capturedB as MutableState<Any?>
                val viewModel = capturedA as InboxViewModel
                val item = arg as InboxItem
                // The result of g_2 goes into the captured MutableState rather than being
                // returned, so this body yields Unit and readers of pendingAction see the new
                // value.
                pendingAction.value = g_2(viewModel, 3, item)
                Unit
            }
            11 -> {
                val toastHost = capturedB as ToastHost
                val callback = capturedA as ToastDevToolsCallback
                // The host's callback is set before the disposable is built, and the
                // disposable is this body's result.
                toastHost.setCallback(callback)
                ToastListenerDisposable(toastHost, callback)
            }
            12 -> {
                val viewModel = capturedB as SettingsViewModel
                val context = capturedA as Context
                val enabled = arg as Boolean
                // The toggle is tracked before the setting is applied, and both calls get the same
                // enabled value.
                viewModel.trackSettingToggle("Show Network Icons", enabled)
                viewModel.applySetting(SettingChange.ShowNetworkIcons(enabled), context)
                Unit
            }
            13 -> {
                val viewModel = capturedB as AppearanceSettingsViewModel
                val key = capturedA as PreferenceKey
                val value = arg as String
                // UpdatePreference takes the new value first and the captured key second.
                viewModel.onAction(AppearanceSettingsViewModel.Action.UpdatePreference(value, key))
                Unit
            }
            14 -> {
                val state = capturedB as TimelineState.LoadedPaging
                // pagingItems may be null, and then only indices inside state.items can resolve.
                val pagingItems = capturedA as LazyPagingItems<*>?
                val index = arg as Int
                val items = state.items
                var item: ConversationItem? = null
                // A negative index skips both lists and returns null.
                if (index >= 0) {
                    if (index < items.size) {
                        item = resolveConversationItem(items[index] as ConversationItem, index, state)
                    } else {
                        // Indices past the loaded items continue into the paged items.
                        val pagedIndex = index - items.size
                        // Example: with 20 loaded items, index 23 gives pagedIndex 3. If
                        // pagingItems is null or has nothing there, the result stays null.
                        val pagedItem = if (pagingItems != null) {
                            itemAtOrNull(pagingItems, pagedIndex) as ConversationItem?
                        } else {
                            null
                        }
                        if (pagedItem != null) {
                            // The resolver gets the overall index, not pagedIndex, so positions
                            // are counted from the start of state.items.
                            item = resolveConversationItem(pagedItem, index, state)
                        }
                    }
                }
                // The result is null for a negative index, an index past both lists, or a missing
                // paged item, and otherwise is the resolved item.
                item
            }
            15 -> {
                val dao = capturedB as BuddyDao_Impl
                val entity = capturedA as BuddyEntity
                val connection = arg as SQLiteConnection
                // The caller supplies the connection, and this body only forwards it with the
                // captured entity.
                dao.entityAdapter.j(connection, entity)
                Unit
            }
            16 -> {
                // This branch returns whatever fromString returns, unlike the DAO branches, which
                // return Unit.
                LocalEchoStateConverter.fromString(
                    capturedB as String,
                    capturedA as LocalEchoStateConverter,
                    arg as SQLiteConnection,
                )
            }
            17 -> {
                val dao = capturedB as StickerPackDao_Impl
                val entities = capturedA as List<*>
                val connection = arg as SQLiteConnection
                // The whole list is passed at once as an Iterable.
                dao.entityAdapter.i(connection, entities as Iterable<*>)
                Unit
            }
            18 -> {
                // Binds every argument as text, runs the statement and returns the changed row count.
                val sql = capturedB as String
                val args = capturedA as ArrayList<*>
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(sql)
                val changedRows = try {
                    // SQLite bind indices start at 1, so args of two strings bind to indices 1 and
                    // 2.
                    var argIndex = 1
                    for (value in args) {
                        // Every element must be a String. Any other type throws inside the try,
                        // and the statement is still closed.
                        statement.bindText(argIndex, value as String)
                        argIndex++
                    }
                    statement.step()
                    // The result is read after step and before the finally closes the statement.
                    kotlinx.coroutines.g0_2.y(connection)
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // stepping throws.
                    statement.close()
                }
                changedRows
            }
            19 -> {
                val dao = capturedB as AddressBookContactDaoImpl
                val entities = capturedA as List<*>
                val connection = arg as SQLiteConnection
                dao.entityAdapter.i(connection, entities as Iterable<*>)
                Unit
            }
            else -> {
                // This branch runs for selector 20 and for any selector not listed above,
                // including values below 8.
                val dao = capturedB as RecordDao_Impl
                val entity = capturedA as RecordEntity
                val connection = arg as SQLiteConnection
                dao.entityAdapter.A(connection, entity)
                Unit
            }
        }
    }
}
