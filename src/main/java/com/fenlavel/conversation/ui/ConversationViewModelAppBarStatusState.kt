package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kp.GroupMap
import app.inbox.TypingUsers

fun ConversationViewModel.appBarStatusState(
    typingUsers: GroupMap<String, TypingUsers>,
    room: BeeperRoomEntity
): TypingIndicatorState {
    // Keyed by the room currently active in roomHolder; a missing entry hides the indicator.
    val typingUsers = typingUsers[roomHolder.activeRoomIdState.value]
    return if (typingUsers != null) {
        TypingIndicatorState.TypingIndicator(typingUsers)
    } else {
        TypingIndicatorState.Hidden
    }
}
