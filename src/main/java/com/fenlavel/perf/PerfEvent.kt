package com.fenlavel.perf

import com.fenlavel.perf.database.AppForegroundKind

sealed interface PerfEvent {

    /**
     * Foreground changes always report false; battery readings default to true and battery changes
     * to false, though callers may override both defaults.
     */
    val dropIfBusy: Boolean

    /**
     * An event representing an "action" that an outside source triggers.
     */
    sealed interface ActionEvent : PerfEvent

    /**
     * An app reported itself as foregrounded or not.
     */
    data class AppForegroundChange(
        val ts: Long,
        val foregroundKind: AppForegroundKind,
        val serviceName: String,
        val isForegrounded: Boolean,
        val currentForegroundCount: Int,
    ) : ActionEvent {
        override val dropIfBusy: Boolean
            get() = false
    }

    data class TriggerBatteryReading(override val dropIfBusy: Boolean = true) : ActionEvent

    /**
     * A battery state change; not an [ActionEvent].
     */
    data class OnBatteryChanged(
        val ts: Long,
        val levelPercent: Float? = null,
        val isCharging: Boolean,
        override val dropIfBusy: Boolean = false,
    ) : PerfEvent
}
