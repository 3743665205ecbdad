/*
 * Runs the steps that open a conversation, as a suspend function of a coroutine scope. It logs,
 * waits two seconds if slow opening is being tested, then asks the shared view model for the
 * item's room ids. Its callback either shows a toast and navigates back when no ids arrive, or
 * navigates to a copy of the selection that holds the loaded ids.
 */
package com.fenlavel.chat.booper.ui.adaptive

import android.content.Context
import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.RoomIdsState
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog

internal class ConversationOpenSequence(
    private val testSlowConvoOpen: Boolean,
    private val sharedViewModel: SharedViewModel,
    private val item: ConversationSelection,
    private val scope: CoroutineScope,
    private val navigator: ThreePaneScaffoldNavigator,
    private val conversationSelection: ConversationSelection,
    private val selectConversation: (ConversationSelection?) -> Unit,
    private val bubbled: Boolean,
    private val context: Context,
    private val clearIntentData: () -> Unit,
    private val hubViewModel: HubViewModel,
    private val onBackPressed: () -> Unit,
    private val backNavigationConversationSelection: MutableState<ConversationSelection>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given coroutineScope goes to fetchRoomIds, and the constructor's scope is used only for
     * the toast; navigation happens inside the callback, not in this method's own flow.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        AppLog.tag("CVVMDBG")
        AppLog.debug("Rendering pending timeline screen while fetching CVVM dependencies")

        // test loading
        if (testSlowConvoOpen) {
            AppLog.tag("CVVMDBG")
            AppLog.info("Developer is testing slow convo open")
            // Suspends the whole sequence for 2000 ms, so the fetch starts two seconds later.
            delay(2000)
        }

        // Fetch the room ids asynchronously; open the conversation with them, or go back if none arrive
        sharedViewModel.fetchRoomIds(
            roomId = item.roomId,
            coroutineContext = coroutineScope,
            onRoomIdListAvailable = { roomIds ->
                if (roomIds == null) {
                    AppLog.tag("CVVMDBG")
                    AppLog.debug("Received empty roomIds for ${item.roomId}, navigating back")
                    // Only a null list leads here. The toast is launched on Dispatchers.Main so it
                    // shows on the main thread, whatever thread runs this callback.
                    scope.launch(Dispatchers.Main, block = EmptyRoomsToast(context))
                    navigateBack(
                        clearIntentData,
                        navigator,
                        hubViewModel,
                        sharedViewModel,
                        conversationSelection,
                        selectConversation,
                        onBackPressed,
                        backNavigationConversationSelection,
                    )
                } else {
                    // The copy carries the received ids as loaded state, and item itself stays
                    // unchanged.
                    navigateToConversation(
                        item.copy(roomIdsState = RoomIdsState.Loaded(roomIds)),
                        navigator,
                        conversationSelection,
                        selectConversation,
                        bubbled,
                    )
                }
            },
        )
    }
}
