/*
 * Handles a click on an inbox preview. It tries to build preload meta for non-merged chats and
 * hands it to the shared view model. It then navigates with the list's scroll position, and
 * finally resets search or mode depending on the inbox mode read at click time. Preload failures
 * are logged and never block navigation.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import bridges.BridgeEntries
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.shared.toConversationMetaFromBridgeRoom
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.ui.ChatPreloadMeta
import app.inbox.InboxPreview

// Opens the clicked chat: preloads its conversation meta when possible, navigates there and resets the inbox mode.
class ChatClickHandler(
    @JvmField val inboxMode: MutableState<*>,
    @JvmField val roomCache: RoomCache,
    @JvmField val bridgeEntries: BridgeEntries,
    @JvmField val pendingInboxMergeEnabled: State<*>,
    @JvmField val sharedViewModel: SharedViewModel,
    @JvmField val onNavigateToConversation: Function2<Any?, Any?, Any?>,
    @JvmField val lazyListState: LazyListState,
    @JvmField val clearSearch: Boolean,
    @JvmField val viewModel: InboxViewModel,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val bridgeEntries = this.bridgeEntries
        val preview = p1 as InboxPreview
        val log = qs.a_2.a
        log.m("CVVMDBG")
        val chatId = preview.chatId
        val previewRoomId = preview.previewRoomId
        log.a("Clicked chat " + chatId + " (" + previewRoomId + ")")
        // The mode and the merge flag are read before navigation, so the reset below acts on the
        // state at the moment of the click.
        val mode = inboxMode.value as InboxMode
        val pendingMerge = pendingInboxMergeEnabled
        val pendingMergeEnabled = pendingMerge.value as Boolean
        val roomCache = this.roomCache
        var meta: ChatPreloadMeta?
        try {
            if (!preview.isMerged) {
                meta = toConversationMetaFromBridgeRoom(preview, roomCache, bridgeEntries, pendingMergeEnabled)
            } else {
                log.m("MergedRoomPath")
                log.a(
                    "skip direct merged preview preload chatId=" + chatId + " previewRoomId=" + previewRoomId +
                        " reason=requires child room resolution"
                )
                meta = null
            }
        } catch (e: Throwable) {
            qs.a_2.a.c("Failed to preload chat from inbox preview: " + e)
            meta = null
        }
        val sharedViewModel = this.sharedViewModel
        if (meta != null) {
            sharedViewModel.preloadConversation(meta)
        }
        val destination = ConversationDestination(chatId.toString())
        val listState = this.lazyListState
        val position = ScrollPosition(listState.h(), listState.i())
        onNavigateToConversation.invoke(destination, position)
        val viewModel = this.viewModel
        // clearSearch wins and only empties the query. Otherwise, Search or GlobalSearch resets
        // the shared inbox mode, FilterPicker and Filter are left as they are, and every other
        // mode calls viewModel.resetMode. For example, clearSearch false in Filter mode changes
        // nothing.
        if (clearSearch) {
            viewModel.updateSearchQuery("", false)
        } else if (mode !is InboxMode.Search && mode !is InboxMode.GlobalSearch) {
            if (mode !is InboxMode.FilterPicker && mode !is InboxMode.Filter) {
                viewModel.resetMode()
            }
        } else {
            sharedViewModel.resetInboxMode()
        }
        // Unlike pendingMergeEnabled above, the flag is read again here, after navigation has been
        // requested and before onChatOpened is called.
        if (preview.shouldNotifyOpen && !(pendingMerge.value as Boolean)) {
            viewModel.onChatOpened(preview)
        }
        return Unit
    }
}
