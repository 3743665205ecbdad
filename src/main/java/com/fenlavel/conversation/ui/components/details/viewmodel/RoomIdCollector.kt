/*
 * Reduces each room entity emitted upstream to its otherDMSenderId, and forwards null when the
 * room or that field is null.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.flow.FlowCollector

class RoomIdCollector<T>(private val downstream: FlowCollector<String?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as BeeperRoomEntity?)?.otherDMSenderId)
    }
}
