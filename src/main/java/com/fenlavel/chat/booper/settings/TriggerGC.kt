/*
 * Requests garbage collection and finalization between two performance traces, then returns a
 * status string.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import com.fenlavel.perf.PerfTracker2
import kotlinx.coroutines.delay

suspend fun SettingsViewModel.triggerGC(context: Context): String {
    PerfTracker2.trace("PreManualGC", context, beeperSdk)
    System.gc()
    // Short pause before finalization runs.
    delay(100)
    System.runFinalization()
    PerfTracker2.trace("PostManualGC", context, beeperSdk)
    return "GC done!"
}
