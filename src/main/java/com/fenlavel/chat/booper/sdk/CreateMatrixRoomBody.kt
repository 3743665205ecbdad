/*
 * Builds a request for an encrypted direct chat with the given Matrix user IDs, serializes it, and
 * passes it to the SDK's createRoom call. It then suspends on sdk.awaitSdkString until the
 * callback delivers a result string. invoke covers the whole path, so any Exception is logged and
 * returned as Result.failure instead of propagating. createMatrixRoomHandle only encodes the
 * request and makes the native call, returning the Handle that awaitSdkString is given.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import app.json.Serializers
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger
import app.ipc.model.CreateRoomRequest
import shared.Callback
import shared.Handle

internal class CreateMatrixRoomBody(
    private val sdk: FFIBeeperSdk,
    private val mxids: List<String>,
) {
    @Suppress("ThrowableNotThrown")
    suspend operator fun invoke(): Result<String> {
        // CancellationException is a subclass of Exception in Kotlin, so a cancelled coroutine
        // also ends up in the catch below as Result.failure rather than being rethrown.
        return try {
            // Direct chat with the invitees, encrypted from the start
            val request =
                CreateRoomRequest(
                    invitees = mxids,
                    preset = "private_chat",
                    isDirect = true,
                    initialState =
                        listOf(
                            IPCEvent(
                                type = "m.room.encryption",
                                stateKey = "",
                                content =
                                    JsonObject(
                                        mapOf("algorithm" to JsonPrimitive("m.megolm.v1.aes-sha2")),
                                    ),
                            ),
                        ),
                )

            val resultStr = sdk.awaitSdkString { callback -> createMatrixRoomHandle(request, callback) }
            Logger.tag("FFI_DBG")
            Logger.info("FFI.createMatrixDM() created $resultStr")
            Result.success(resultStr)
        } catch (ex: Exception) {
            Logger.tag("FFI_DBG")
            Logger.error(ex, "FFI.createMatrixDM() error")
            Result.failure(ex)
        }
    }

    private fun createMatrixRoomHandle(
        request: CreateRoomRequest,
        callback: Callback,
    ): Handle {
        // String.toByteArray() defaults to UTF-8, so createRoom receives the UTF-8 bytes of the
        // JSON encoding.
        return sdk.api.createRoom(
            Serializers.primarySerializer.encodeToString(CreateRoomRequest.serializer(), request).toByteArray(),
            callback,
        )
    }
}
