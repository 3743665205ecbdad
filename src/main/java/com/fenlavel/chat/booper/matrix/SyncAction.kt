/*
 * Stores a tracing transaction in the account store, then launches a coroutine on the bridge scope
 * that decodes the sync payload. If the lagSyncEnabled preference is off, the coroutine processes
 * the payload at once. Otherwise it queues the payload with the lag sync item manager and waits
 * for the backlog to shrink. Whatever happens, the finally block reports OK or ABORTED to the
 * stored transaction and calls done.
 */
package com.fenlavel.chat.booper.matrix

import async.DoneCallback
import com.lanratro.android.tracks.crashlogging.performance.TransactionStatus
import com.fenlavel.chat.booper.matrix.ipc.SyncPayload
import com.fenlavel.database.persistent.serialization.bson
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.datastore.getPrefValue
import io.sentry.G1_2
import io.sentry.H0_2
import io.sentry.SpanStatus
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.LogFactory
import tracing.TransactionKey

internal class SyncAction(
    private val bridge: FFIBridge,
    private val payload: ByteArray,
    private val done: DoneCallback,
) : () -> Job {
    override fun invoke(): Job {
        val accountStore = bridge.accountStore
        val guidelineSpan = G1_2()
        guidelineSpan.d = true
        val transaction = H0_2.b().U(guidelineSpan)
        // This id keys the account store entry and is also passed to processSyncPayload.
        val transactionId = transaction.r().toString()
        accountStore.transactions[TransactionKey(transactionId)] = transaction
        val operationId = OperationCounter.counter.getAndIncrement()
        val start = Instant.now()
        LogFactory.tag("ffi.onSyncPayload")
        LogFactory.log("$operationId start")
        val test =
            bridge.scope.launch {
                // The status starts as ABORTED and becomes SUCCESSFUL only after the chosen branch
                // completes. A decode error, an exception or cancellation therefore reaches
                // finally still ABORTED.
                var status: TransactionStatus = TransactionStatus.ABORTED
                try {
                    val sync =
                        bson.b<SyncPayload>(
                            String(payload, Charsets.UTF_8),
                            SyncPayload.serializer(),
                        )

                    if (!getPrefValue(BooperPrefKeys.lagSyncEnabled, bridge.dataStore)) {
                        bridge.messageProcessor.processSyncPayload(sync, transactionId)
                    } else {
                        bridge.lagSyncItemManager.storeSyncPayload(sync)
                        LogFactory.tag("FFIBridge")
                        LogFactory.log("Waiting for sync items depth to go under 5 before continuing")
                        // Suspends until pendingCount emits a value below 5. For example, at 7 the
                        // coroutine, and with it the done call, waits until the count drops to 4.
                        bridge.lagSyncItemManager.pendingCount.first { it < 5 }
                        LogFactory.tag("FFIBridge")
                        LogFactory.log("Done waiting for sync items depth to go under - ${bridge.lagSyncItemManager.pendingCount.value}")
                    }
                    status = TransactionStatus.SUCCESSFUL
                    // The time of the last sync is recorded only on success.
                    bridge.syncCounter.set(System.currentTimeMillis())
                } finally {
                    // The entry is looked up again here instead of reusing transaction, so nothing
                    // is reported if it was removed from the map in the meantime.
                    accountStore.transactions[TransactionKey(transactionId)]
                        ?.also {
                            val spanStatus: SpanStatus =
                                when (status) {
                                    TransactionStatus.SUCCESSFUL -> SpanStatus.OK
                                    TransactionStatus.ABORTED -> SpanStatus.ABORTED
                                }
                            it.i(spanStatus)
                        }

                    done.done()
                }
            }
        val end = Instant.now()
        LogFactory.tag("ffi.onSyncPayload")
        LogFactory.log("$operationId finish, took ${Duration.between(start, end).toMillis()}ms")
        return test
    }
}
