/*
 * Decodes a JSON list of IPC events from the payload, logs the batch size, and passes the events
 * to unguardedOnDecryptedEvents on the SDK's callback scope, reporting completion through the done
 * callback.
 */
package com.fenlavel.chat.booper.sdk

import async.DoneCallback
import app.json.Serializers
import com.fenlavel.chat.booper.ipc.IPCEvent
import java.time.Duration
import java.time.Instant
import qs.Logger2

class OnDecryptedEventsTask(
    val callback: DoneCallback?,
    val sdk: FFIBeeperSdk,
    val payload: ByteArray?,
) : () -> Unit {
    override fun invoke() {
        val id = requestCounter.getAndIncrement()
        val start = Instant.now()
        Logger2.tag("ffi.onDecryptedEvents")
        Logger2.d("$id start")
        // A null payload or malformed JSON throws here, before the callback is handed over, so
        // nothing is launched.
        val events = Serializers.primarySerializer.decodeFromString<List<IPCEvent>>(payload!!.decodeToString())
        Logger2.tag("FFIBridge")
        Logger2.d("Received decrypted event batch of size ${events.size} from sdk")
        sdk.launchWithDoneCallback(callback!!, "onDecryptedEvents", sdk.callbackScope) {
            unguardedOnDecryptedEvents(sdk, events)
        }
        // The measured time covers only decoding and the launch call on this thread.
        val duration = Duration.between(start, Instant.now())
        Logger2.tag("ffi.onDecryptedEvents")
        Logger2.d("$id finish, took ${duration.toMillis()}ms")
    }
}
