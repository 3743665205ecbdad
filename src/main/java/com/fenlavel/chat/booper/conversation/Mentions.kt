package com.fenlavel.chat.booper.conversation

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Puts an "m.mentions" object with the mentioned user ids; "@room" sets the room flag instead.
 */
fun MutableMap<String, in JsonObject>.addMentions(mentions: ArrayList<String>) {
    // Works on a copy, so removing "@room" leaves the caller's list unchanged.
    val userIds = mentions.toMutableList()
    var mentionsRoom = false
    // Only the first "@room" is removed; any duplicates stay in user_ids.
    if (userIds.remove("@room")) {
        mentionsRoom = true
    }
    put(
        "m.mentions",
        JsonObject(
            buildMap<String, JsonElement> {
                // "user_ids" is always written, even when empty.
                put("user_ids", JsonArray(userIds.map { JsonPrimitive(it) }))
                if (mentionsRoom) put("room", JsonPrimitive(true))
            }
        )
    )
}
