package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kp.GroupMap
import app.inbox.TypingUsers

internal fun ConversationViewModel.appBarStatusState(
    typingUsers: GroupMap<String, TypingUsers>,
    room: BeeperRoomEntity
): TypingIndicatorState {
    // Keyed by the room currently active; a missing entry hides the indicator.
    val typingUsers = typingUsers[activeRoomIdState.value]
    return if (typingUsers != null) {
        TypingIndicatorState.TypingIndicator(typingUsers)
    } else {
        TypingIndicatorState.Hidden
    }
}
