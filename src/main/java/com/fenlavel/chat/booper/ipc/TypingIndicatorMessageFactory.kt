/*
 * Builds a ChatMessage holding an m.typing event for one chat, listing typing users under
 * content.user_ids.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class TypingIndicatorMessageFactory(
    private val chatId: String,
    private val typingUserList: List<JsonElement>,
) : (Int) -> IPCMessage {
    /**
     * An empty typingUserList still produces the event, with user_ids as an empty JSON array.
     */
    override fun invoke(id: Int): IPCMessage = ChatMessage(id, ChatMessage.Data(
        null,
        event = Event(
            type = "m.typing",
            roomId = chatId,
            content = JsonObject(mapOf("user_ids" to JsonArray(typingUserList)))
        )
    ))
}
