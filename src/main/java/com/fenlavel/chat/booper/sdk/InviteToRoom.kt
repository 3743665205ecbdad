/*
 * Invites users to a room by sending one m.room.member state event per user, one after another.
 * The user ID is the state key and membership is set to invite. Every send is attempted even if
 * earlier ones fail. The result succeeds only when none failed, so an empty list succeeds.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger

suspend fun FFIBeeperSdk.inviteToRoom(roomId: String, userIds: List<String>): Result<Unit> {
    Logger.tag("FFI_DBG")
    Logger.i("FFI.inviteToRoom() roomId: $roomId userIds: ${userIds.size}")

    val results = userIds.map { userId ->
        runCatching {
            val content = JsonObject(mapOf("membership" to JsonPrimitive("invite")))
            sendState(
                roomId = roomId,
                stateKey = userId,
                event = "m.room.member",
                content = content,
            )
        }
    }

    val failures = results.mapNotNull { it.exceptionOrNull() }
    return if (failures.isEmpty()) {
        Logger.tag("FFI_DBG")
        Logger.d("Successfully sent invite events for ${userIds.size} users")
        Result.success(Unit)
    } else {
        Logger.tag("FFI_DBG")
        Logger.e(failures.firstOrNull(), "FFI.inviteToRoom() partial failures: ${failures.size}/${userIds.size}")
        // The message counts failures over requested users, so 1 failure in 3 gives "Failed
        // invites: 1/3", and the first error becomes the cause.
        Result.failure(
            IllegalStateException(
                buildString {
                    append("Failed invites: ")
                    append(failures.size)
                    append('/')
                    append(userIds.size)
                },
                failures.firstOrNull()
            )
        )
    }
}
