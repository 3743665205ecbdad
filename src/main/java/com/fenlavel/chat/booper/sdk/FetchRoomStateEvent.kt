/*
 * Fetches one room state event by room, type and key through the SDK, then reads the returned
 * bytes as text with IPCEvent's serializer.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.b
import com.fenlavel.chat.booper.ipc.IPCEvent
import app.json.Serializers

internal suspend fun FFIBeeperSdk.fetchRoomStateEvent(roomId: String, type: String, key: String): IPCEvent =
    Serializers.primarySerializer.b(
        IPCEvent.serializer(),
        awaitSdkData { api_.fetchRoomStateEvent(roomId, type, key, it) }.decodeToString(),
    )
