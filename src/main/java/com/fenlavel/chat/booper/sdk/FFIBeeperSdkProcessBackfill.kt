/*
 * Processes a room's backfilled events and passes the resulting changes to the change delegate
 * registry.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.core.changes.ChangeDelegateRegistry

internal suspend fun FFIBeeperSdk.onBackfill(roomId: String, events: List<IPCEvent>) {
	ChangeDelegateRegistry.notifyAll(incomingMessageProcessor.processEvents(roomId, events))
}
