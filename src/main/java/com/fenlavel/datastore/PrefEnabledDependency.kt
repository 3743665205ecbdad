package com.fenlavel.datastore

import androidx.compose.foundation.text.q2_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrefEnabledDependency(
    val pref: BeeperPreference<Boolean>
) : PrefDependency {
    /**
     * Depends on this single pref only.
     */
    override val prefs: List<BeeperPreference<*>>
        get() = xg_2.e(pref)

    /**
     * The lookup must return a Boolean for this pref; a null or non-Boolean result throws.
     */
    override fun isSatisfied(condition: q2_2): Boolean = condition.invoke(pref) as Boolean
}
