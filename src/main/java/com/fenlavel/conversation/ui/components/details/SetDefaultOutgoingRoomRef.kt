/*
 * Adapts the view model into a room-ID callback that sets the default outgoing room.
 */
package com.fenlavel.conversation.ui.components.details

import com.fenlavel.conversation.ui.components.details.viewmodel.MergedChatInfoViewModel

internal class SetDefaultOutgoingRoomRef(private val receiver: MergedChatInfoViewModel) :
    (String) -> Unit {
    override fun invoke(roomId: String) = receiver.setDefaultOutgoingRoom(roomId)
}
