/*
 * Writes a Matrix state event through the native layer. The suspend function wraps the type, room,
 * state key and content in an IPCEvent. It serializes that to UTF-8 JSON bytes and hands them to
 * the private starter through awaitSdkUnit.
 */
package com.fenlavel.chat.booper.sdk

import app.json.Serializers as JsonCodec
import com.fenlavel.chat.booper.ipc.IPCEvent

import kotlinx.serialization.json.JsonObject

import shared.Callback
import shared.Handle

private fun FFIBeeperSdk.startPutStateEventToMatrixDirectly(
    eventJSON: ByteArray,
    callback: Callback,
): Handle {
    return ffiApi.putStateEventToMatrixDirectly(eventJSON, callback)
}

internal suspend fun FFIBeeperSdk.putStateEventToMatrixDirectly(
    type: String,
    roomId: String,
    stateKey: String,
    content: JsonObject,
) {
    val payload = IPCEvent(
        type = type,
        roomId = roomId,
        stateKey = stateKey,
        content = content,
    )
    val eventJSON = JsonCodec.primarySerializer.encodeToString(IPCEvent.serializer(), payload).toByteArray(Charsets.UTF_8)

    val response = awaitSdkUnit { callback ->
        startPutStateEventToMatrixDirectly(
            eventJSON = eventJSON,
            callback = callback,
        )
    }

    // Any error carried in the response is checked only after the native call has answered, and it
    // surfaces to the caller.
    response.checkResponseError()
}
