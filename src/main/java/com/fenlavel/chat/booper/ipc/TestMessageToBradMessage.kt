/*
 * Builds a ChatMessage holding an m.room.message event, aimed at the room whose id is read from
 * the supplied Response's data.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class TestMessageToBradMessage(private val response: Response) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        // The uuid is always null and the content is a JSON object with msgtype m.text and a fixed
        // body, so only the room id changes between calls.
        return ChatMessage(
            id,
            ChatMessage.Data(
                uuid = null,
                event =
                    Event(
                        type = "m.room.message",
                        roomId = response.data.roomId,
                        content =
                            JsonObject(
                                mapOf(
                                    "msgtype" to JsonPrimitive("m.text"),
                                    "body" to JsonPrimitive("Test message from Android"),
                                ),
                            ),
                    ),
            ),
        )
    }
}
