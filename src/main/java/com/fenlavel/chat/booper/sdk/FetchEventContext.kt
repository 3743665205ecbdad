/*
 * Fetches the context around one event through awaitSdkData, decodes it into an IPCEventContext
 * and hands it to incomingMessageProcessor for that room; nothing is returned.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEventContext
import app.json.Serializers as hlsSerializers

suspend fun FFIBeeperSdk.fetchEventContext(roomId: String, eventId: String, limit: Long) {
    val data = awaitSdkData { cb ->
        api.fetchEventContext(roomId, eventId, limit, cb)
    }
    incomingMessageProcessor.processEventContext(
        roomId,
        hlsSerializers.primarySerializer.decodeFromString(IPCEventContext.serializer(), data.decodeToString())
    )
}
