/*
 * Fetches a room's state as JSON through awaitSdkJson and decodes it into a two-level String-keyed
 * map of IPCEvent, which is returned unchanged.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import app.json.Serializers as hlsSerializers

suspend fun FFIBeeperSdk.fetchRoomState(roomId: String): Map<String, Map<String, IPCEvent>> {
    return hlsSerializers.primarySerializer.decodeFromString(
        MapSerializer(String.serializer(), MapSerializer(String.serializer(), IPCEvent.serializer())), awaitSdkJson {
            api.fetchRoomState(roomId, it)
        }
    )
}
