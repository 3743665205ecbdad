package com.fenlavel.chat.booper.conversation

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The m.mentions object a sent message's content carries. */
@RunWith(RobolectricTestRunner::class)
class MentionsTest {
    @Test
    fun aRoomMentionSetsTheRoomFlagInsteadOfAUserId() {
        val mentions = arrayListOf("@bob:x", "@room")
        val content = mutableMapOf<String, JsonElement>()
        content.addMentions(mentions)
        assertEquals("""{"user_ids":["@bob:x"],"room":true}""", (content["m.mentions"] as JsonObject).toString())
        assertEquals(listOf("@bob:x", "@room"), mentions)

        content.addMentions(arrayListOf())
        assertEquals("""{"user_ids":[]}""", content["m.mentions"].toString())
    }
}
