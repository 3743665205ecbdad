/*
 * Updates a space room's state by first sending an m.room.name event and then one m.space.child
 * event for each child room to add or remove. Every event goes through sendState with the space as
 * the target room. The first exception stops the remaining sends, is logged and is returned as a
 * failed Result, except cancellation.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.buildJsonObject
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun FFIBeeperSdk.runUpdateMeltaVik(
    spaceRoomId: String,
    title: String?,
    childRoomIdsToAdd: List<String>,
    childRoomIdsToRemove: List<String>,
): Result<Unit> {
    try {
        // A null title still sends an m.room.name event, with empty content, instead of skipping
        // the send.
        val titleContent = if (title != null) {
            buildJsonObject { put("name", kotlinx.serialization.json.JsonPrimitive(title)) }
        } else {
            buildJsonObject {}
        }
        sendState(spaceRoomId, "m.room.name", titleContent, "")

        // toSet drops duplicate ids so each child gets one event, with the child room id used as
        // the state key.
        for (roomId in childRoomIdsToAdd.toSet()) {
            val childContent = buildJsonObject {
                put("via", kotlinx.serialization.json.JsonArray(listOf(kotlinx.serialization.json.JsonPrimitive("fenlavel.com"))))
            }
            sendState(spaceRoomId, "m.space.child", childContent, roomId)
        }

        // An empty "via" list removes the child from the space.
        for (roomId in childRoomIdsToRemove.toSet()) {
            val childContent = buildJsonObject {
                put("via", kotlinx.serialization.json.JsonArray(emptyList()))
            }
            sendState(spaceRoomId, "m.space.child", childContent, roomId)
        }

        return Result.success(Unit)
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels instead of ending as a failed
        // Result.
        if (e is CancellationException) throw e
        Timber.tag("FFI_DBG")
        Timber.e(e, "FFI.updateMeltaVik() error")
        return Result.failure(e)
    }
}
