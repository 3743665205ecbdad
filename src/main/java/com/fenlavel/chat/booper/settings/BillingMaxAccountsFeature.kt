/*
 * Builds the settings row that states how many accounts the current plan allows. The stored plan
 * id goes through displayPlanName and is compared with "FREE" and "PLUS". maxAccounts() supplies
 * the total, and title picks one of two localized strings.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable
import com.fenlavel.android.R
import com.fenlavel.billing.displayPlanName
import com.fenlavel.datastore.MaxAccountsPerBridge
import com.fenlavel.datastore.MaxAccountsPref
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.readValue
import kotlin.math.max
import androidx.compose.ui.res.stringResource as localizedString

class BillingMaxAccountsFeature(private val freeLimit: Int, private val plusLimit: Int) : SettingsEntry {
  /** Walk through the various feature flag states to attempt to determine max accounts. */
  @Composable
  fun maxAccounts(): Int {
    // Only PLUS can go above plusLimit, through MaxAccountsPerBridge. Every other plan name
    // returns plusLimit unchanged.
    if (displayPlanName(readValue(InternalPrefs.currentSubscriptionPlanId)) == "PLUS") {
      val maxAccountsPerBridge = max(readValue(MaxAccountsPerBridge), plusLimit)
      return maxAccountsPerBridge
    }
    return plusLimit
  }

  override val title: String
  @Composable get() {
    val plan = InternalPrefs.currentSubscriptionPlanId
    var limit = freeLimit
    val limitReached = if (displayPlanName(readValue(plan)) == "FREE") {
      val maxAccounts = readValue(MaxAccountsPref)
      // A freeLimit of 0 or less turns the check off, and a pref of -1 also counts as reached.
      // Example: on FREE with freeLimit 3 and a pref of 5, the result is true.
      limit > 0 && (maxAccounts >= limit || maxAccounts == -1)
    } else {
      false
    }
    return if (limitReached) {
      localizedString(R.string.billing_feature_max_accounts_without_total, maxAccounts())
    } else {
      val total = maxAccounts()
      if (listOf("FREE", "PLUS").contains(displayPlanName(readValue(plan)))) {
        // Raises the shown limit to the stored pref when the pref is larger. For example, a pref
        // of 2 with freeLimit 3 keeps 3, and a pref of 7 gives 7.
        limit = max(readValue(MaxAccountsPref), limit)
      }
      localizedString(R.string.billing_feature_max_accounts, total, limit)
    }
  }

  override val isEnabled: Boolean
  @Composable get() = true

  override val icon: Int
    get() = R.drawable.create_group_24px
}
