/*
 * Creates a Matrix space marked with a custom label flag and seeds its initial state from the
 * given label through sdk.buildRoomStateEvents. The request is encoded inside the awaitSdkString
 * lambda instead of in a separate handle method. invoke returns the resulting string on success,
 * or logs and wraps any Exception as Result.failure.
 */
package com.fenlavel.chat.booper.sdk

import app.json.Serializers
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger
import app.ipc.model.CreateRoomRequest
import app.velsavio.SpaceLabelWithSpaceChildren

internal class CreateSpaceLabelBody(
    private val sdk: FFIBeeperSdk,
    private val label: SpaceLabelWithSpaceChildren,
) {
    @Suppress("ThrowableNotThrown")
    suspend operator fun invoke(): Result<String> {
        return try {
            // Space flagged as a label, with the label's state events as initial state
            val request =
                CreateRoomRequest(
                    preset = "private_chat",
                    creationContent =
                        JsonObject(
                            mapOf(
                                "type" to JsonPrimitive("m.space"),
                                "com.fenlavel.label" to JsonPrimitive(true),
                            ),
                        ),
                    beeperRoomType = "private",
                    initialState = sdk.buildRoomStateEvents(label),
                )

            // The lambda receives the callback and returns the Handle from createRoom, the same
            // shape the other create bodies pass to awaitSdkString.
            val resultStr =
                sdk.awaitSdkString { cb ->
                    sdk.api.createRoom(
                        Serializers.primarySerializer.encodeToString(CreateRoomRequest.serializer(), request).toByteArray(),
                        cb,
                    )
                }
            Logger.tag("FFI_DBG")
            Logger.info("FFI.createSpaceLabel() created $resultStr")
            Result.success(resultStr)
        } catch (ex: Exception) {
            Logger.tag("FFI_DBG")
            Logger.error(ex, "FFI.createSpaceLabel() error")
            Result.failure(ex)
        }
    }
}
