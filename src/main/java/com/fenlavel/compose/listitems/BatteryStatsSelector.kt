/*
 * Holds one composable lambda, built once and kept in a static field so every caller shares the
 * same instance.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.q0_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
internal object BatteryStatsSelector {
    /**
     * The wrapped block is q0_2(10), keyed by 1812817031 and created when the object is first
     * loaded.
     */
    @JvmField
    val lambda: ComposableLambdaImpl = ComposableLambdaImpl(1812817031, q0_2(10), false)
}
