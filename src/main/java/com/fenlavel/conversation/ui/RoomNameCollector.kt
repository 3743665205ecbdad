/*
 * Emits each room entity's senderId downstream; when the entity is null, it emits
 * chatRepository2's roomId instead.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.flow.FlowCollector

internal class RoomNameCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: ConversationViewModel,
) : FlowCollector<BeeperRoomEntity?> {
    override suspend fun emit(value: BeeperRoomEntity?) {
        collector.emit(value?.senderId ?: viewModel.chatRepository2.roomId)
    }
}
