/*
 * Decodes a batch of decrypted IPC events from the payload and launches a coroutine on the bridge
 * scope. That coroutine hands the batch to processDecryptedEvents, logs that it is done and then
 * calls done. The returned Job is that coroutine. The timing logged by invoke covers only the
 * decode and launch, not the processing.
 */
package com.fenlavel.chat.booper.matrix

import async.DoneCallback
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.database.persistent.serialization.bson
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import logging.LogFactory

internal class DecryptedEventsAction(
    private val payload: ByteArray,
    private val bridge: FFIBridge,
    private val done: DoneCallback,
) : () -> Job {
    override fun invoke(): Job {
        val operationId = OperationCounter.counter.getAndIncrement()
        val start = Instant.now()
        LogFactory.tag("ffi.onDecryptedEvents")
        LogFactory.log("$operationId start")

        val decryptedEvents =
            bson.b<List<IPCEvent>>(
                String(payload, Charsets.UTF_8),
                ListSerializer(IPCEvent.serializer()),
            )
        // The tag changes to FFIBridge here, so the finish log below must set
        // ffi.onDecryptedEvents again before it writes.
        LogFactory.tag("FFIBridge")
        LogFactory.log("Received decrypted event batch of size ${decryptedEvents.size} from sdk")

        val test =
            bridge.scope.launch {
                bridge.messageProcessor.processDecryptedEvents(decryptedEvents)
                LogFactory.tag("FFIBridge")
                LogFactory.log("Done handling decrypted events batch")
                // This is reached only if processDecryptedEvents returns normally.
                done.done()
            }
        val end = Instant.now()
        LogFactory.tag("ffi.onDecryptedEvents")
        LogFactory.log("$operationId finish, took ${Duration.between(start, end).toMillis()}ms")
        return test
    }
}
