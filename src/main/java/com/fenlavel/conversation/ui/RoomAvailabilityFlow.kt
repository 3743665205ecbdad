/*
 * Adapts a flow of room ids into a flow of RoomAvailability by collecting the upstream through a
 * fresh RoomAvailabilityCollector each time it is collected.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoomAvailabilityFlow(
    private val upstream: Flow<String?>,
    private val owner: ConversationViewModel,
) : Flow<RoomAvailability> {
    override suspend fun collect(downstream: FlowCollector<RoomAvailability>) {
        upstream.collect(RoomAvailabilityCollector(downstream, owner))
    }
}
