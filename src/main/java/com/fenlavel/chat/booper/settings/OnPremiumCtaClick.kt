package com.fenlavel.chat.booper.settings

import com.fenlavel.analytics.PremiumCTASource
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.flow.first

/**
 * Tracks a click on a subscription CTA together with the user's current plan.
 */
internal suspend fun SettingsViewModel.trackCTAClick(source: PremiumCTASource) {
    // The plan is read once at click time, so later plan changes don't affect this event.
    db_2.g(analytics, source, dataStore.observe(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.Global).first())
}
