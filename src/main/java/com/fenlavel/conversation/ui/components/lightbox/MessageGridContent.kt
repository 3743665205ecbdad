/*
 * Shows the messages in a two-column lazy grid whose cells are built by messageGridItems, and
 * intercepts the back gesture while a selection is in progress. The selection list, sheet flag and
 * selection mode are shared state. They are read here to enable the back handler and passed on to
 * the grid items, together with the click, content and close callbacks.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalConfiguration
import collections.ItemList
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.database.persistent.messages.ReactionEntity
import dispatch.Dispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

@Composable
fun MessageGridContent(
    selectedMessages: Ref.ObjectRef<SnapshotStateList<MessageEntity2>>,
    showSheet: MutableState<Boolean>,
    selectionMode: MutableState<Boolean>,
    messages: Ref.ObjectRef<SnapshotStateList<MessageEntity2>>,
    onMessageClick: (LightboxMessage) -> Unit,
    messageFlow: StateFlow<ItemList<ReactionEntity>>,
    dispatcher: Dispatcher,
    content: @Composable () -> Unit,
    selectionHandler: MessageActions,
    onClose: () -> Unit,
) {
    // While a selection, the sheet or selection mode is active, back clears the selection, hides the
    // sheet and ends selection mode instead of leaving the screen.
    BackHandler(
        enabled = selectionMode.value || showSheet.value || selectedMessages.element.isNotEmpty(),
    ) {
        // Together these three resets make the enabled condition false, so the handler switches
        // itself off on the next recomposition.
        selectedMessages.element.clear()
        showSheet.value = false
        selectionMode.value = false
    }
    val config = LocalConfiguration.current
    // Two columns, each half the screen width minus spacing
    val itemWidth = (config.screenWidthDp / 2 - 32).toFloat()
    // The width uses integer division before subtracting. A 411 dp screen gives 411 / 2 = 205,
    // minus 32, so 173 dp.
    LazyVerticalGrid(columns = GridCells.Fixed(2)) {
        // The last argument is a second size derived from the item width by a fixed factor; 173 dp
        // gives about 129.5 dp.
        messageGridItems(
            messages,
            selectedMessages,
            onMessageClick,
            itemWidth,
            messageFlow,
            showSheet,
            dispatcher,
            content,
            selectionHandler,
            onClose,
            itemWidth * 0.748538f,
        )
    }
}
