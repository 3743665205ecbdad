/*
 * Turns each emitted room id into a RoomAvailability and passes it downstream. The read-only flag
 * and the room store, cache and data store all come from the owning ConversationViewModel, and the
 * collector keeps no state between emissions.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.shared.fetchChatPreloadMetaFromRoomId
import kotlinx.coroutines.flow.FlowCollector

class RoomAvailabilityCollector(
    private val downstream: FlowCollector<RoomAvailability>,
    private val owner: ConversationViewModel,
) : FlowCollector<String?> {
    /**
     * Maps each room id to its availability; a read-only chat wins over any room id.
     */
    override suspend fun emit(value: String?) = downstream.emit(
        when {
            // A null readOnly counts as writable, so only an explicit true gives ReadOnly, even
            // when the id is null.
            owner.chatRepository2.readOnly ?: false -> RoomAvailability.ReadOnly
            value == null -> RoomAvailability.Unavailable
            else -> fetchChatPreloadMetaFromRoomId(
                owner.roomStore, owner.roomCache, owner.dataStore, value, isBridgeProvider = true,
            )?.let { meta ->
                RoomAvailability.Replaced(value, meta.chatId, meta)
            } ?: RoomAvailability.Unavailable
        },
    )
}
