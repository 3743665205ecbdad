/*
 * Removes several users from a room by writing a leave membership state event for each one in
 * turn, then folds every per-user failure into one Result instead of throwing.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

suspend fun FFIBeeperSdk.kickFromRoom(
    roomId: String,
    userIds: List<String>
): Result<Unit> {
    logv("FFI_DBG") { "FFI.kickFromRoom() roomId: $roomId userIds: ${userIds.size}" }

    // Each user is kicked by setting their member state to "leave"; failures are collected, not thrown.
    val exceptions = userIds.mapNotNull { userId ->
        runCatching {
            this.sendState(
                roomId = roomId,
                event = "m.room.member",
                stateKey = userId,
                content = JsonObject(mapOf("membership" to JsonPrimitive("leave")))
            )
        }.exceptionOrNull()
    }

    // An empty userIds list also lands here and reports success.
    return if (exceptions.isEmpty()) {
        logd("FFI_DBG") { "Successfully sent kick events for ${userIds.size} users" }
        Result.success(Unit)
    } else {
        loge("FFI_DBG", exceptions.first()) {
            "FFI.kickFromRoom() partial failures: ${exceptions.size}/${userIds.size}"
        }
        // For example, 2 of 5 failing gives "Failed kicks: 2/5", with the first failure as cause.
        Result.failure(
            IllegalStateException(
                "Failed kicks: ${exceptions.size}/${userIds.size}",
                exceptions.first()
            )
        )
    }
}
