/*
 * A DisposableEffect body that creates a BatteryOptimizationObserver from the context, the network
 * tool and the two boolean states, then adds it to the owner's lifecycle.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import androidx.compose.foundation.lazy.layout.y1_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.fenlavel.network.NetworkTool

class LifecycleEffectLambda(
    val lifecycleOwner: LifecycleOwner,
    val context: Context,
    val networkMonitor: NetworkTool,
    val state1: MutableState<Boolean>,
    val state2: MutableState<Boolean>,
) : (DisposableEffectScope) -> Any {
    override fun invoke(p1: DisposableEffectScope): Any {
        // A new observer is created on every call, so each run of the effect registers its own
        // instance.
        val batteryOptimizationObserver =
            BatteryOptimizationObserver(
                context,
                networkMonitor,
                state1,
                state2
            )
        lifecycleOwner.lifecycle.a(batteryOptimizationObserver)
        // The result holds the same owner and the exact observer instance that was registered just
        // above.
        return y1_2(
            lifecycleOwner,
            1,
            batteryOptimizationObserver
        )
    }
}
