package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// The work behind the SDK's callbacks, as the tasks of this package launch it.

/** Processes a sync: [trace] is its performance transaction, [receivedAt] when it arrived. */
internal suspend fun unguardedOnSyncPayload(payload: ByteArray, sdk: FFIBeeperSdk, trace: String, syncNumber: Long, receivedAt: Long) {
    val rooms = runCatching { ((sdk.primarySerializer.parseToJsonElement(payload.decodeToString()) as JsonObject)["rooms"] as? JsonArray)?.size ?: 0 }
        .getOrDefault(0)
    sdk.onSync(payload, trace, rooms.toLong(), receivedAt)
}

internal suspend fun unguardedOnBackfill(sdk: FFIBeeperSdk, roomId: String, events: List<IPCEvent>) = sdk.onBackfill(roomId, events)

internal suspend fun unguardedOnDecryptedEvents(sdk: FFIBeeperSdk, events: List<IPCEvent>) = sdk.processDecryptedEvents(events)

internal suspend fun unguardedDisplayNotification(payload: ByteArray, sdk: FFIBeeperSdk) = sdk.displayNotification(payload)
