package com.fenlavel.compose.listitems

import androidx.compose.foundation.lazy.q0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object BatteryStatsSelector {
    @JvmField
    val lambda: ComposableLambdaImpl = ComposableLambdaImpl(1812817031, q0_2(10), false)
}
