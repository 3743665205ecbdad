/*
 * Decrements the foreground count by removing id from activeProcesses under foregroundMutex, logs
 * whether that removal was expected, and returns the remaining size. When none remain, it queues a
 * stop action on sdkActions that runs ForegroundFinishedStop.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.sync.withLock
import qs.a_2

private suspend fun FFIBeeperSdk.ForegroundFinishedCount(
    id: ForegroundState,
    isRedundantStop: Boolean,
    delaySdkStop: Boolean,
    ts: Long,
): Int {
    a_2.m("SdkLifecycle")
    a_2.f("App foreground finished from ${id.source}, redundant=$isRedundantStop, ${id.reason}")
    val fgCount = foregroundMutex.withLock {
        // Remove and size are taken in one synchronized block so they agree; a null result means
        // id was not registered.
        val (completedTsMeta, newValue) = synchronized(activeProcesses) { activeProcesses.remove(id) to activeProcesses.size }
        if (completedTsMeta != null) {
            if (isRedundantStop) {
                a_2.m("SdkLifecycle")
                a_2.k("Redundant foreground-finished from ${id.source} has something to do, maybe someone cancelled us earlier? (${id.reason})")
            }
            if (newValue <= 0) {
                // A count falling from 1 to 0 with delaySdkStop sends Stop(500); otherwise the
                // action is Stop(0).
                val delay = if (delaySdkStop) 500L else 0L
                sdkActions.send(
                    SdkLifecycleAction(
                        "stop",
                        SdkLifecycleAction.Stop(delay)
                    ) {
                        ForegroundFinishedStop()
                    }
                )
            }
        } else if (isRedundantStop) {
            a_2.m("SdkLifecycle")
            a_2.a("Redundant foreground-finished from ${id.source} has nothing to do (${id.reason})")
        } else {
            a_2.m("SdkLifecycle")
            a_2.c("Tried to finish foreground from unknown foreground service. Race condition or double-stop? ID=$id")
        }
        newValue
    }
    a_2.m("SdkLifecycle")
    // Measured from the caller's ts, so it includes time spent waiting for foregroundMutex.
    val duration = System.currentTimeMillis() - ts
    a_2.f("App foreground count is now $fgCount due to decrement from $id; lock duration: $duration ms")
    return fgCount
}
