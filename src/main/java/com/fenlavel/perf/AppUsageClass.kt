/*
 * Pairs a charge kind with an optional foreground kind, used as a map key.
 */
package com.fenlavel.perf

import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.ChargeKind

data class AppUsageClass(
    val chargeKind: ChargeKind,
    val foregroundKind: AppForegroundKind?,
)
