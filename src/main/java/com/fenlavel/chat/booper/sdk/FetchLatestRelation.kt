/*
 * Looks up the latest event related to an event by the given relation type, with a separate target
 * room ID, and decodes the JSON reply into an IPCEvent.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import app.json.Serializers as hlsSerializers
import shared.SDKReturnBytes

suspend fun FFIBeeperSdk.fetchLatestRelation(
    roomId: String,
    targetRoomId: String,
    eventId: String,
    relationType: String,
): IPCEvent? {
    val result = suspendCancellableCoroutine<SDKReturnBytes> { cont ->
        val handle = api.fetchLatestRelation(roomId, targetRoomId, eventId, relationType, ContinuationCallback(cont))
        cont.invokeOnCancellation { handle.dispose() }
    }

    // An SDK error throws SdkResponseException, while absent data simply yields null.
    if (result.error != null) throw SdkResponseException(result.error)

    return result.data?.let { data ->
        hlsSerializers.primarySerializer.decodeFromString(IPCEvent.serializer(), String(data))
    }
}
