/*
 * Wraps a collector so that each emitted list of rooms is mapped one by one through
 * SsoBridgeConfig.fromRoom before the result goes downstream.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.RoomEntity
import kotlinx.coroutines.flow.FlowCollector

class ConversationViewModelMap4Collector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val iterable = value as List<RoomEntity>
        // Presized to the room count.
        val collection = ArrayList<Any?>(iterable.size)
        for (room in iterable) {
            collection.add(SsoBridgeConfig.fromRoom(room))
        }
        val entries = kp.a_2.i(collection)
        collector.emit(entries)
    }
}
