/*
 * Builds the handler that deletes every selected message through the view model, removes each one
 * from the second list, then hides the bottom sheet and empties the selection. Nothing happens
 * until the returned lambda is invoked.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity2
import kotlin.jvm.internal.Ref

fun ClearSelectionAction(
    selectedMessages: Ref.ObjectRef<SnapshotStateList<MessageEntity2>>,
    viewModel: MessageActions,
    selectedMessagesList: Ref.ObjectRef<SnapshotStateList<MessageEntity2>>,
    isSelectionMode: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>,
): () -> Unit = {
    // delete selected messages
    for (message in selectedMessages.element) {
        viewModel.deleteMessage(message)

        // remove the message from the list
        selectedMessagesList.element.remove(message)

        // if less than two messages, turn off selection mode
        if (selectedMessagesList.element.size <= 1) {
            isSelectionMode.value = false
        }
    }
    showBottomSheet.value = false
    selectedMessages.element.clear()
}
