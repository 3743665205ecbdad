package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.messages.MessageSource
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

/*
 * The processor's members for events from outside the sync, as onBackfill and the decrypted events
 * call them: IncomingMessageProcessor holds neither, so they stand here and process the state events
 * among them as its processSync does a timeline's; a backfill's other events (older history, in
 * timeline order) go through processTimelineEvents as a backfill, which stores its messages before
 * the room's stored ones. The processor's own members, once written, are called instead.
 */

/** A room's backfilled events; returns their changes for the caller to signal. */
internal suspend fun IncomingMessageProcessor.processEvents(roomId: String, events: List<IPCEvent>): Set<Change2> =
    processStateEvents(events.filter { it.stateKey != null }.map { if (it.roomId == null) it.copy(roomId = roomId) else it }, MessageSource.BACKFILL) +
        processTimelineEvents(roomId, events.filter { it.stateKey == null }, MessageSource.BACKFILL, false)

/** Events the SDK could decrypt only now; their changes are signalled. */
internal suspend fun IncomingMessageProcessor.processIpcEvents(events: List<IPCEvent>) {
    val changes = processStateEvents(events.filter { it.stateKey != null && it.roomId != null }, MessageSource.DECRYPT) +
        events.filter { it.stateKey == null && it.roomId != null }.groupBy { it.roomId!! }
            .flatMap { (roomId, roomEvents) -> processTimelineEvents(roomId, roomEvents, MessageSource.DECRYPT, false) }
    if (changes.isNotEmpty()) ChangeDelegateRegistry.notifyAll(changes)
}
