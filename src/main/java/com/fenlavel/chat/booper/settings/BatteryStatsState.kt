/*
 * Models the three stages of loading battery statistics: in progress, loaded with its
 * BatteryStats, or failed.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.perf.BatteryStats

sealed interface BatteryStatsState {
  data object Loading : BatteryStatsState
  data class Loaded(val batteryStats: BatteryStats) : BatteryStatsState
  data object Failure : BatteryStatsState
}
