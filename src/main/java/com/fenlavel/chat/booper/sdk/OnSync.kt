/*
 * Handles a sync payload from the SDK by first decoding the UTF-8 JSON into a SyncPayload. When
 * the lagSync labs preference is off, the payload is processed at once and change delegates are
 * notified. When it is on, the payload is queued with lagSyncItemManager and the call suspends
 * until the queue shrinks. Both paths then finish the perf transaction and record the sync's
 * received timestamp in idCounter.
 */
package com.fenlavel.chat.booper.sdk

import com.lanratro.android.tracks.crashlogging.performance.TransactionStatus
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.getPrefValue
import app.json.Serializers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import app.ipc.model.SyncPayload

internal suspend fun FFIBeeperSdk.onSync(
  payload: ByteArray,
  transactionId: String,
  totalRoomCount: Long,
  syncReceivedTimestamp: Long
) {
    val json = String(payload, Charsets.UTF_8)
    val syncPayload = Serializers.primarySerializer.decodeFromString(SyncPayload.serializer(), json)

    if (!getPrefValue(LabsPrefs.lagSync, dataStore)) {
        val changes = incomingMessageProcessor.processSync(syncPayload, transactionId, totalRoomCount)
        // The launch does not wait for delegates, so onSync carries on while notification runs in
        // callbackScope.
        callbackScope.launch { ChangeDelegateRegistry.notifyAll(changes) }
    } else {
        lagSyncItemManager.storeSyncPayload(syncPayload)
        Logger.tag("FFIBridge")
        Logger.d("Waiting for sync items depth to go under 5 before continuing")
        // This suspends until syncCountFlow reports fewer than 5 queued items, so with 7 queued
        // the caller is held back until two drain.
        lagSyncItemManager.syncCountFlow.first { it < 5 }
        Logger.tag("FFIBridge")
        Logger.d("Done waiting for sync items depth to go under - ${lagSyncItemManager.syncCountFlow.value}")
    }

    // This is reached on both branches, after direct processing or after the queue has dropped
    // below five.
    perfMonitor.finishTransaction(transactionId, TransactionStatus.SUCCESSFUL)

    // Remember when the last processed sync was received
    idCounter.set(syncReceivedTimestamp)
}
