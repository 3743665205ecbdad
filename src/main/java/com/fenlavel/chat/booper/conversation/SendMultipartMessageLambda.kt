/*
 * Converts each message to an event and sends them all to the bridge as one multipart message
 * under a single UUID, returning the bridge's event ids.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.database.persistent.messages.MessageEntity
import java.util.UUID

class SendMultipartMessageLambda(
    private val uuid: UUID,
    private val messages: List<MessageEntity>
): suspend (Bridge) -> List<String?> {
    override suspend fun invoke(bridge: Bridge): List<String?> {
        val events = messages.map { it.toEvent(3) }
        val data = bridge.sendMultiPartMessage(uuid, events).data
        // Single ids may be null, but a reply without the list throws.
        return data.eventIds!!
    }
}
