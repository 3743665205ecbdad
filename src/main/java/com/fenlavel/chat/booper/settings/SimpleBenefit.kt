/*
 * Settings entry for a plan benefit: its icon and title come from resource ids. It counts as
 * selected only while its feature flag is on and the current subscription plan name is exactly
 * "FREE".
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.billing.displayPlanName
import com.fenlavel.datastore.BeeperRemoteFeatureFlag
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.readValue

data class SimpleBenefit(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val preference: BeeperRemoteFeatureFlag?
) : SettingsEntry {
    override val icon: Int get() = iconRes

    /**
     * Resolved through stringResource, so this getter can only be read from inside a composition.
     */
    override val title: String
        @Composable
        get() = stringResource(this.titleRes)

    override val isSelected: Boolean
        @Composable
        get() {
            // A benefit with no flag, or with its flag off, is never selected, and the plan check
            // is not run.
            if (this.preference == null || !readValue(this.preference)) {
                return false
            }
            // The comparison is exact and case-sensitive, so a plan name of "Free" gives false.
            return displayPlanName(
                readValue(InternalPrefs.currentSubscriptionPlanId)
            ).equals("FREE")
        }
}
