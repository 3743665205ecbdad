package com.fenlavel.conversation.ui

import com.fenlavel.core.changes.Change
import com.fenlavel.database.persistent.chat.AlwaysNotifyEntity

internal suspend fun ConversationViewModel.setBypassDnd(bypassDnd: Boolean) {
    if (bypassDnd) {
        composerState.value.upsert(AlwaysNotifyEntity(roomId))
    } else {
        composerState.value.deleteById(roomId)
    }
    // Observers are notified in both branches, after the stored row changes.
    changeTracker.notify(setOf(Change.RoomEvent.StateEvent.AlwaysNotify(outgoingRoomId)))
}
