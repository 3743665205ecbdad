/*
 * On each resume of the observed lifecycle, refreshes two Compose states: whether this app's
 * package is exempt from battery optimizations, and the result of the network tool's
 * background-restriction check.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenlavel.network.NetworkTool
import timber.log.Timber

class BatteryOptimizationObserver(
    private val context: Context,
    private val networkMonitor: NetworkTool,
    private val isIgnoringBatteryOptimizations: MutableState<Boolean?>,
    private val isNetworkAvailable: MutableState<Boolean?>
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Only ON_RESUME is handled, so both states keep their initial value, possibly null, until
        // the first resume, and they are re-read on every later resume.
        if (event == Lifecycle.Event.ON_RESUME) {
            val ctx = context
            val pm = ctx.getSystemService(PowerManager::class.java)
            
            isIgnoringBatteryOptimizations.value = if (pm == null) {
                Timber.tag("BatteryOptimizationUtil")
                Timber.w("PowerManager is null")
                // Since we cannot make this determination,
                // let's assume that the app is already ignoring battery optimizations
                true
            } else {
                pm.isIgnoringBatteryOptimizations(ctx.packageName)
            }
            // This field receives the value of isBackgroundRestricted() exactly as returned, with
            // no negation.
            isNetworkAvailable.value = networkMonitor.isBackgroundRestricted()
        }
    }
}
