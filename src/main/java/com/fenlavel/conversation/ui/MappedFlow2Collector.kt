/*
 * Turns each room entity emission into the entity's toRoomInfo result, or into the view model's
 * repository mediaTypeRegistry when the entity is null.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda class for collecting BeeperRoomEntity updates and mapping to MediaTypeRegistry.
 */
class MappedFlow2Collector(
    val downstream: FlowCollector<Any?>,
    val viewModel: ConversationViewModel
) : FlowCollector<Any?> {

    /**
     * Null is never forwarded as null, because the fallback registry is emitted instead.
     */
    override suspend fun emit(value: Any?) {
        val roomEntity = value as BeeperRoomEntity?
        val mappedValue = if (roomEntity != null) with(MediaTypeRegistry) { roomEntity.toRoomInfo() }
            else viewModel.chatRepository2.mediaTypeRegistry
        downstream.emit(mappedValue)
    }
}
