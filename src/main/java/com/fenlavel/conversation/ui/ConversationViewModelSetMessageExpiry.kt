/*
 * Sets or clears a room's disappearing-message timer by sending a state event, then logs the
 * outcome and passes it to onFinished as a Unit result.
 */
package com.fenlavel.conversation.ui

import kotlinx.serialization.json.JsonObject
import com.fenlavel.chat.booper.conversation.MessageEventMapper
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import qs.Logger

internal suspend fun ConversationViewModel.setMessageExpiry(
    timer: Long?,
    roomId: String,
    expiryType: MessageExpiryType,
    onFinished: (Result<Unit>) -> Unit,
) {
    // An exception from building the content or sending is caught into result, so logging and
    // onFinished still run.
    val result = runCatching {
        val expiryEntity = timer?.let {
            RoomMessageExpiryEntity(
                type = expiryType,
                timer = it,
            )
        }
        val content = JsonObject(MessageEventMapper.buildExpiryContent(expiryEntity))
            beeperSdk.sendStateEvent(
                roomID = roomId,
                eventType = "com.fenlavel.disappearing_timer",
                content = content,
                stateKey = "",
            )
        }
        Logger.tag("ConversationVM").info("Message expiry result $result")
        // map drops the SDK's return value, keeping only success or the caught failure.
        onFinished(result.map { })
}
