/*
 * Maps each room entity emission to its replacedByRoomId and forwards it downstream, so a null
 * entity or an unset field yields null.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda class for selecting the replacedByRoomId field from BeeperRoomEntity.
 */
class FlowSelectorCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-null value that is not a room entity throws ClassCastException.
        val roomEntity = value as BeeperRoomEntity?
        val replacedBy = roomEntity?.replacedByRoomId
        downstream.emit(replacedBy)
    }
}
