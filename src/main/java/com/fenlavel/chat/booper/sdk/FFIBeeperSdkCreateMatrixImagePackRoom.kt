/*
 * Builds a Matrix create-room request for a public image-pack room whose initial state holds its
 * name, power levels and an empty pack, then sends it to the native SDK as UTF-8 JSON and returns
 * the SDK's reply string. Errors other than cancellation are logged and returned as a failure.
 */
package com.fenlavel.chat.booper.sdk

import app.json.PrimarySerializer
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.media.sticker.ImagePackUsage
import app.ipc.model.CreateRoomRequest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import qs.Logger
import java.util.concurrent.CancellationException

internal suspend fun FFIBeeperSdk.createMatrixImagePackRoomResult(name: String, supportsEmoticon: Boolean, supportsSticker: Boolean): Result<String> = try {
    // The name is trimmed once, so the room name and the pack display name always match.
    val trimmedName = name.trim()
    // Members default to level 0 while events need 100 and state 50, so they can neither post nor
    // change pack state; the creator is listed at 100, as this event replaces the server's default.
    val stateEvents = listOf(
        IPCEvent("m.room.name", stateKey = "", content = JsonObject(mapOf("name" to JsonPrimitive(trimmedName)))),
        IPCEvent(
            "m.room.power_levels", stateKey = "", content = JsonObject(
                mapOf(
                    "events_default" to JsonPrimitive(100), "state_default" to JsonPrimitive(50), "users_default" to JsonPrimitive(0),
                    "users" to JsonObject(mapOf(sdkState.value.userId to JsonPrimitive(100))),
                )
            )
        ),
        IPCEvent(
            "m.room.image_pack", stateKey = "", content = JsonObject(
                mapOf(
                    "images" to JsonObject(emptyMap()),
                    "pack" to JsonObject(
                        buildMap<String, JsonElement> {
                            put("display_name", JsonPrimitive(trimmedName))
                            // A usage list is only written when the pack serves just one of the two kinds
                            val usage = if (!supportsEmoticon || !supportsSticker) {
                                // For example, emoticon true and sticker false gives a one-element
                                // array holding only the custom-emote usage value.
                                buildList {
                                    if (supportsEmoticon) add(JsonPrimitive(ImagePackUsage.CustomEmote.value))
                                    if (supportsSticker) add(JsonPrimitive(ImagePackUsage.Sticker.value))
                                }.takeUnless { it.isEmpty() }?.let(::JsonArray)
                            } else {
                                null
                            }
                            if (usage != null) {
                                put("usage", usage)
                            }
                        }
                    ),
                )
            )
        )
    )
    // The public_chat preset lets anyone join, and public visibility lists the room in the
    // server's room directory.
    val request = CreateRoomRequest(
        creationContent = JsonObject(mapOf("type" to JsonPrimitive("com.fenlavel.image_pack"))),
        initialState = stateEvents,
        preset = "public_chat", visibility = "public",
    )
    // The reply is used as the result string as it is: it is logged but never parsed.
    val result = awaitSdkString { callback ->
        api.createRoom(
            PrimarySerializer.encodeToString(CreateRoomRequest.serializer(), request).toByteArray(Charsets.UTF_8),
            callback,
        )
    }
    Logger.tag("FFI_DBG")
    Logger.debug("FFI.createMatrixImagePackRoom() created $result")
    Result.success(result)
} catch (e: Exception) {
    // Cancellation is rethrown so the calling coroutine still stops instead of getting a failure
    // Result.
    if (e is CancellationException) throw e
    Logger.tag("FFI_DBG")
    Logger.error(e, "FFI.createMatrixImagePackRoom() error")
    Result.failure(e)
}
