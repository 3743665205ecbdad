/*
 * Decodes a JSON list of IPC events from the payload and passes them, with the room id, to
 * unguardedOnBackfill on the SDK's callback scope, reporting completion through the done callback.
 */
package com.fenlavel.chat.booper.sdk

import async.DoneCallback
import app.json.Serializers
import com.fenlavel.chat.booper.ipc.IPCEvent
import java.time.Duration
import java.time.Instant
import qs.Logger2

class OnBackfillTask(
    val payload: ByteArray?,
    val sdk: FFIBeeperSdk,
    val callback: DoneCallback?,
    val roomId: String,
) : () -> Unit {
    override fun invoke() {
        // The counter value ties this run's start and finish log lines together.
        val id = requestCounter.getAndIncrement()
        val start = Instant.now()
        Logger2.tag("ffi.onBackfill")
        Logger2.d("$id start")
        // A null payload or malformed JSON throws here, before any work is handed over.
        val events: List<IPCEvent> = Serializers.primarySerializer.decodeFromString<List<IPCEvent>>(
            payload!!.decodeToString()
        )
        sdk.launchWithDoneCallback(callback!!, "onBackfill", sdk.callbackScope) {
            unguardedOnBackfill(sdk, roomId, events)
        }
        val duration = Duration.between(start, Instant.now())
        Logger2.tag("ffi.onBackfill")
        Logger2.d("$id finish, took ${duration.toMillis()}ms")
    }
}
