/*
 * Starts a sync-processing perf trace, then passes the raw payload, the trace, the request id and
 * the primary owner id to unguardedOnSyncPayload on the SDK's io scope, reporting completion
 * through the done callback; the payload is not decoded here.
 */
package com.fenlavel.chat.booper.sdk

import async.DoneCallback
import java.time.Duration
import java.time.Instant
import qs.Logger2

class OnSyncPayloadTask(
    val sdk: FFIBeeperSdk,
    val callback: DoneCallback?,
    val payload: ByteArray,
    val requestId: Long,
    val primaryOwnerId: Long,
) : () -> Unit {
    override fun invoke() {
        val trace = sdk.perfMonitor.startTrace("onSyncPayload()", "sync.processing")
        // The counter value ties this run's start and finish log lines together.
        val id = requestCounter.getAndIncrement()
        val start = Instant.now()
        Logger2.tag("ffi.onSyncPayload")
        Logger2.d("$id start")
        sdk.launchWithDoneCallback(callback!!, "onSyncPayload", sdk.ioScope) {
            unguardedOnSyncPayload(payload, sdk, trace, requestId, primaryOwnerId)
        }
        val duration = Duration.between(start, Instant.now())
        Logger2.tag("ffi.onSyncPayload")
        Logger2.d("$id finish, took ${duration.toMillis()}ms")
    }
}
