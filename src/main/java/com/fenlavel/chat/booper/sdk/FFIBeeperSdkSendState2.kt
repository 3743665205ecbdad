/*
 * Builds a state IPCEvent from the type, room, state key and content, and sends its JSON bytes to
 * the SDK. It waits for the reply in a way that can be cancelled, checks the reply for an error,
 * and returns the sent event's id.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import shared.Callback
import shared.Handle
import shared.SDKReturnBytes

internal suspend fun FFIBeeperSdk.sendState(type: String, roomID: String, stateKey: String, content: JsonObject): SentStateEvent {
    val event = IPCEvent(
        type = type,
        roomId = roomID,
        stateKey = stateKey,
        content = content,
    )
    val bytes = primarySerializer.encodeToString(IPCEvent.serializer(), event).encodeToByteArray()
    val resp = suspendCancellableCoroutine<SDKReturnBytes?> { cont ->
        val handle = sendStateHandle(bytes, ContinuationCallback(cont))
        cont.invokeOnCancellation(handle.asCancellationHandler())
    }
    FfiBridgeUtils.checkResponseError(resp)
    // The answer is {"event_id": ...}, the id of the event sent.
    val answer = resp?.data?.let { primarySerializer.parseToJsonElement(it.decodeToString()) as? JsonObject }
    // If the reply is missing, is not a JSON object or has no event_id, the id is empty rather
    // than an error.
    return SentStateEvent((answer?.get("event_id") as? JsonPrimitive)?.content.orEmpty())
}

private fun FFIBeeperSdk.sendStateHandle(bytes: ByteArray, cb: Callback): Handle {
    return api.sendStateEvent(bytes, cb)
}
