package com.fenlavel.perf

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.fenlavel.chat.booper.sdk.BeeperSdk
import logging.Logger2

/**
 * Memory snapshots at named points of the app's life (resume and pause, a manual GC, a heap
 * dump): the Java heap, the native heap, the device's free memory and the SDK's own memory
 * statistics, written to the log under the event's name.
 */
class PerfTracker2(private val context: Context, private val beeperSdk: BeeperSdk) {
    companion object {
        private const val TAG = "PerfTracker2"

        fun trace(eventName: String, context: Context, sdk: BeeperSdk) {
            val runtime = Runtime.getRuntime()
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
            // The SDK's statistics come from its native side; a failure there leaves them out.
            val sdkStats = runCatching { sdk.getMemStats() }.getOrElse { "unavailable (${it.message})" }
            Logger2.tag(TAG)
            Logger2.i(
                "$eventName: java heap ${(runtime.totalMemory() - runtime.freeMemory()) / 1024} of " +
                    "${runtime.maxMemory() / 1024} KiB, native heap ${Debug.getNativeHeapAllocatedSize() / 1024} KiB, " +
                    "device free ${memoryInfo.availMem / 1024} KiB (low: ${memoryInfo.lowMemory}), sdk: $sdkStats"
            )
        }
    }
}
