package com.fenlavel.chat.booper.conversation

import aq.b_2
import aq.j
import aq.v_2

/**
 * Puts an "m.mentions" object with the mentioned user ids; "@room" sets the room flag instead.
 */
fun MutableMap<String, in v_2>.addMentions(mentions: ArrayList<String>) {
    // Works on a copy, so removing "@room" leaves the caller's list unchanged.
    val userIds = mentions.toMutableList()
    var mentionsRoom = false
    // Only the first "@room" is removed; any duplicates stay in user_ids.
    if (userIds.remove("@room")) {
        mentionsRoom = true
    }
    put(
        "m.mentions",
        v_2(
            buildMap {
                // "user_ids" is always written, even when empty.
                put("user_ids", b_2(userIds.map { j.c(it) }))
                if (mentionsRoom) put("room", j.a(true))
            }
        )
    )
}
