package com.fenlavel.analytics

import androidx.activity.s
import androidx.biometric.internal.viewmodel.b_2
import androidx.compose.foundation.layout.z0_2

interface Analytics {
    fun track(name: String, vararg properties: Pair<String, Any?>)

    fun toQueryString(vararg properties: Pair<String, Any?>): String

    /**
     * Unlike track, each pair here may be null but its value may not.
     */
    fun trackWithContext(name: String, vararg properties: Pair<String, Any>?)

    fun flush()

    fun recordError(error: Exception)

    fun isEnabled(): Boolean

    fun reset()

    /**
     * Mutable holders; each field stays null until it is assigned.
     */
    class AnalyticsHandles {
        var layoutScope: z0_2? = null
        var activity: s? = null
        var viewModel: b_2? = null
    }

    data class FunnelStep(val name: String, val index: Int)
}
