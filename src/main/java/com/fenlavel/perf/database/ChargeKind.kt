/*
 * How the device was charging at a reading; @Keep stops shrinking from renaming these.
 */
package com.fenlavel.perf.database

import androidx.annotation.Keep

@Keep
enum class ChargeKind {
    DISCHARGING, CHARGING_AC, CHARGING_USB, CHARGING_UNKNOWN, UNKNOWN
}
