/*
 * Serializable per-user failure entry mapped to snake_case JSON keys: userMxid and reason are
 * required, while the DM room, invite event type and raw invite JSON object default to null when
 * absent.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class FailedParticipantInfo(
    @SerialName("user_mxid") val userMxid: String,
    @SerialName("dm_room_mxid") val dmRoomMxid: String? = null,
    val reason: String,
    @SerialName("invite_event_type") val inviteEventType: String? = null,
    @SerialName("invite_content") val inviteContent: JsonObject? = null,
)
