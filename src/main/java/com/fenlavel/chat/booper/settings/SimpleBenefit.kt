package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.billing.planTierName
import com.fenlavel.datastore.BeeperRemoteFeatureFlag
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.rememberPrefValue

data class SimpleBenefit(
    override val icon: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val featureFlag: BeeperRemoteFeatureFlag?
) : SettingsEntry {
    override val title: String
        @Composable
        get() = stringResource(this.titleRes)

    override val isSelected: Boolean
        @Composable
        get() {
            // With no flag, or with the flag off, the result is false; otherwise it is true only
            // when the current plan tier is "FREE".
            if (this.featureFlag == null || !rememberPrefValue(this.featureFlag)) {
                return false
            }
            return planTierName(
                rememberPrefValue(InternalPrefs.currentSubscriptionPlanId)
            ).equals("FREE")
        }
}
