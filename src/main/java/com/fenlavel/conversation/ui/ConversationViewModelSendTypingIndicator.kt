/*
 * Captures the active room id at call time and sends its typing indicator on an IO coroutine.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ConversationViewModel.sendTypingIndicator() {
    val roomId = activeRoomIdState.value
    viewModelScope.launch(Dispatchers.IO) {
        sendTypingIndicatorRequest(roomId = roomId)
    }
}
