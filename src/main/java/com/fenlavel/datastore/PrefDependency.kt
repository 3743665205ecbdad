package com.fenlavel.datastore

import android.os.Parcelable
import androidx.compose.foundation.text.q2_2

/**
 * Reports the prefs it depends on and decides from a per-pref lookup.
 */
sealed interface PrefDependency: Parcelable {
    val prefs: List<BeeperPreference<*>>
    fun isSatisfied(condition: q2_2): Boolean
}
