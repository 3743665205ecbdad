package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.MutableStateFlow

private class GetUploadProgressStateHolderAction(
    private val receiver: ConversationViewModel,
) : Function1<String, MutableStateFlow<Float?>> {
    /**
     * The holder is looked up by the sending room's id and the client-generated message id, not by
     * server event id.
     */
    override fun invoke(
        clientGenerateMessageId: String,
    ): MutableStateFlow<Float?> {
        // TODO: Cleanup: when to remove this state holder even if upload/send fails for some reason
        return receiver.conversationRepository
            .getMessageUploadProgressStateHolder(receiver.activeRoomIdState.value, clientGenerateMessageId)
    }
}
