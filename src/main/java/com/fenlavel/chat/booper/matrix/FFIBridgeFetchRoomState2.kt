/*
 * Fetches a room's state from the SDK as bytes and decodes it into a two-level map of IPC events.
 */
package com.fenlavel.chat.booper.matrix

import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.database.persistent.serialization.bson
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class FFIBridgeFetchRoomState2(
    private val bridge: FFIBridge,
    private val roomId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Map<String, Map<String, IPCEvent>> {
        // The bytes become a UTF-8 string before the bson format decodes them; both the outer and
        // inner keys are strings, and each inner value is one IPCEvent.
        return bson.decodeFromString(MapSerializer(String.serializer(), MapSerializer(String.serializer(), IPCEvent.serializer())), bridge.sdk.matrix.fetchRoomState(roomId).toString(Charsets.UTF_8));
    }
}
