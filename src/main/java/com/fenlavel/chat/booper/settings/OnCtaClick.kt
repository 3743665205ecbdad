package com.fenlavel.chat.booper.settings

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.flow.first

/**
 * Tracks a click on a subscription CTA together with the user's current plan.
 */
suspend fun SettingsViewModel.trackCTAClick(source: String) {
    // first() reads the stored plan once and stops observing, so the event gets the plan at click
    // time.
    val currentPlan = dataStore.observe(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.Global).first()
    db_2.h(analytics, source, currentPlan)
}
