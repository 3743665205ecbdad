/*
 * Sends a read receipt for one message unless the chat is open and no user action triggered it.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageEntity

private class MessageReadEmitter(
    private val explicitUserAction: Boolean,
    private val viewModel: ConversationViewModel,
    private val message: MessageEntity,
    private val marksAsUnread: Boolean,
) {

    suspend operator fun invoke() {
        // A passive read while the chat screen is open returns here, before anything is logged or
        // sent.
        if (!explicitUserAction && viewModel.chatScreenState.chatOpenFlow.value) {
            return
        }

        qs.a_2.a.j(
            "Emitting read receipt for: ${message.originalId}, explicit=$explicitUserAction",
        )

        // An explicit action or a mark-as-unread goes through the timeline, with marksAsUnread
        // passed as isReadBoundary; every other read is emitted to the rooms facade.
        if (explicitUserAction || marksAsUnread) {
            viewModel.lazyMessageTimeline.value.updateReadReceiptsThroughBoundary(
                selectedIds = viewModel.getSelectedIds(),
                message = message,
                isReadBoundary = marksAsUnread,
                sendPublicReceipt = true,
            )
        } else {
            viewModel.matrixRoomsFacade.updates.emit(message)
        }
    }
}
