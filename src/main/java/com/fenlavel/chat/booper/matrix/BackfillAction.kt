/*
 * Decodes one room's backfill payload into IPC events and launches a coroutine on the bridge scope
 * that passes them to processBackfill, then calls done. The returned Job belongs to that
 * coroutine. The start and finish log lines cover only decoding and launching, because launch
 * returns without waiting for the work.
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

internal class BackfillAction(
    private val payload: ByteArray,
    private val bridge: FFIBridge,
    private val roomId: String,
    private val done: DoneCallback,
) : () -> Job {
    override fun invoke(): Job {
        val operationId = OperationCounter.counter.getAndIncrement()
        val start = Instant.now()
        LogFactory.tag("ffi.onBackfill")
        LogFactory.log("$operationId start")
        val events =
            bson.b<List<IPCEvent>>(
                String(payload, Charsets.UTF_8),
                ListSerializer(IPCEvent.serializer()),
            )

        val test =
            bridge.scope.launch {
                bridge.messageProcessor.processBackfill(roomId, events)
                // This line runs only after processBackfill returns normally, so if that call
                // throws, done is never called.
                done.done()
            }
        val end = Instant.now()
        LogFactory.tag("ffi.onBackfill")
        LogFactory.log("$operationId finish, took ${Duration.between(start, end).toMillis()}ms")
        return test
    }
}
