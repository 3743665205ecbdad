/*
 * Creates a Matrix space that groups existing rooms. An optional name event and one m.space.child
 * state event per member room ID are collected into the initial state of a private-chat creation
 * request flagged with a custom union key. invoke sends the request through the SDK's createRoom
 * call and suspends on sdk.awaitSdkString for the result string, logging and wrapping any
 * Exception as Result.failure. createUnionRoomHandle only encodes the request and returns the
 * native Handle.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import app.json.Serializers
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger
import app.ipc.model.CreateRoomRequest
import shared.Callback
import shared.Handle

internal class CreateMeltaVikBody(
    private val sdk: FFIBeeperSdk,
    private val memberRoomIds: List<String>,
    private val title: String?,
) {
    @Suppress("ThrowableNotThrown")
    suspend operator fun invoke(): Result<String> {
        return try {
            // Create a union room by including the children
            val stateEvents = mutableListOf<IPCEvent>()
            // When title is null, no m.room.name event is added, so the space is created without a
            // name.
            title?.let {
                stateEvents.add(
                    IPCEvent(
                        type = "m.room.name",
                        stateKey = "",
                        content =
                            JsonObject(
                                mapOf("name" to JsonPrimitive(it)),
                            ),
                    ),
                )
            }
            // Each child event uses the member room ID as its state key, which is how a space
            // identifies its children. For example, two IDs add two child events after the
            // optional name event, in list order. An empty list gives a space with no children.
            memberRoomIds.forEach {
                stateEvents.add(
                    IPCEvent(
                        type = "m.space.child",
                        content =
                            JsonObject(
                                mapOf("via" to JsonArray(listOf(JsonPrimitive("homeserver.example")))),
                            ),
                        stateKey = it,
                    ),
                )
            }

            // Unlike the direct chat request, this one has no invitees, and the creation content
            // marks the room as a space. That content is fixed when the room is created.
            val request =
                CreateRoomRequest(
                    preset = "private_chat",
                    creationContent =
                        JsonObject(
                            mapOf(
                                "type" to JsonPrimitive("m.space"),
                                "com.fenlavel.union" to JsonPrimitive(true),
                            ),
                        ),
                    beeperRoomType = "private",
                    initialState = stateEvents,
                )

            val resultStr = sdk.awaitSdkString { callback -> createUnionRoomHandle(request, callback) }
            Logger.tag("FFI_DBG")
            Logger.info("FFI.createMeltaVik() created $resultStr")
            Result.success(resultStr)
        } catch (ex: Exception) {
            Logger.tag("FFI_DBG")
            Logger.error(ex, "FFI.createMeltaVik() error")
            Result.failure(ex)
        }
    }

    private fun createUnionRoomHandle(
        request: CreateRoomRequest,
        callback: Callback,
    ): Handle {
        return sdk.api.createRoom(
            Serializers.primarySerializer.encodeToString(CreateRoomRequest.serializer(), request).toByteArray(),
            callback,
        )
    }
}
