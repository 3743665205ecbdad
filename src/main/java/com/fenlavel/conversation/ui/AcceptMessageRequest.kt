/*
 * Accepts a message request for the chat's outgoing room through the view model, resetting the
 * optimistic accepted flag to false if that call throws.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import app.chats.ChatMetaInfo

suspend fun acceptMessageRequest(
    model: ConversationViewModel,
    chatMetaInfo: ChatMetaInfo,
    acceptedMessageRequestOptimistically: MutableState<Boolean>
) {
    runCatching {
        val roomId = chatMetaInfo.outgoingRoomId
        model.acceptMessageRequest(roomId)
    }.onFailure { acceptedMessageRequestOptimistically.value = false }
}
