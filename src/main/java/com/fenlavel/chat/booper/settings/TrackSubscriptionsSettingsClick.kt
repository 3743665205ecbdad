/*
 * Records a subscriptions-settings click event with the current plan name, then passes the same
 * plan id and source to db_2.g.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.analytics.PremiumCTASource
import com.fenlavel.billing.displayPlanName
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.flow.first

internal suspend fun SettingsViewModel.trackSubscriptionsSettingsClick(source: PremiumCTASource) {
    // Reads the plan once with first(), so both calls below use the same value.
    val planId = dataStore.observe(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.Global).first()
    analytics.track(
        "Subscriptions Settings Clicked",
        "plan" to displayPlanName(planId),
        "bi" to true,
    )
    db_2.g(analytics, source, planId)
}
