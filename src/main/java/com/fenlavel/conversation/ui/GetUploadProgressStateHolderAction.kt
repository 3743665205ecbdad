package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadProgressStateHolder

private class GetUploadProgressStateHolderAction(
    private val receiver: ConversationViewModel,
) : Function1<String, UploadProgressStateHolder> {
    /**
     * The holder is looked up by room id and the client-generated message id, not by server event
     * id.
     */
    override fun invoke(
        clientGenerateMessageId: String,
    ): UploadProgressStateHolder {
        // TODO: Cleanup: when to remove this state holder even if upload/send fails for some reason
        return receiver.conversationRepository
            .getMessageUploadProgressStateHolder(receiver.roomId, clientGenerateMessageId)
    }
}
