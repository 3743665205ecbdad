/*
 * Wraps battery readings and foreground event rows in one sealed type with a shared timestamp and
 * an integer kind, so both can sit in one interleaved list.
 */
package com.fenlavel.perf

import com.fenlavel.perf.database.AppForegroundEventEntity
import com.fenlavel.perf.database.BatteryMeasurePointEntity

/**
 * A (interleaved) record of battery level measurements and foreground events.
 */
sealed interface PerfRecord {

    val ts: Long

    val kind: Int

    data class Measurement(val data: BatteryMeasurePointEntity) : PerfRecord {
        companion object {
            const val KIND_MEASUREMENT = 2
        }

        override val ts: Long = data.ts

        override val kind: Int = KIND_MEASUREMENT
    }

    data class Foreground(val data: AppForegroundEventEntity) : PerfRecord {
        companion object {
            const val KIND_OPEN = 1
            const val KIND_CLOSE = 3
        }

        override val ts: Long = data.ts

        /**
         * Kinds run open 1, measurement 2, close 3; a foregrounded row maps to KIND_OPEN and any
         * other row to KIND_CLOSE.
         */
        override val kind: Int = if (data.isForegrounded) KIND_OPEN else KIND_CLOSE
    }
}
