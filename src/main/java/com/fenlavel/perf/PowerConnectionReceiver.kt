/*
 * Turns power connect and disconnect broadcasts into PerfTracker events, with the tracker supplied
 * by Koin. Connect and disconnect carry a charging flag; any other action only requests a fresh
 * battery reading.
 */
package com.fenlavel.perf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val TAG = "PerfTracker"

class PowerConnectionReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * The tracker is resolved from Koin on first use.
     */
    private val perfTracker: PerfTracker by inject()

    override fun onReceive(context: Context, intent: Intent) {
        Logger2.tag(TAG)
        Logger2.d("Received power connection change ${intent.action}")
        val isCharging: Boolean? = when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> true
            Intent.ACTION_POWER_DISCONNECTED -> false
            else -> null
        }
        if (isCharging == null) {
            perfTracker.dispatch(PerfEvent.TriggerBatteryReading())
            return
        }
        // The event is stamped with the time the broadcast was received.
        perfTracker.dispatch(PerfEvent.OnBatteryChanged(System.currentTimeMillis(), isCharging = isCharging))

    }
}
