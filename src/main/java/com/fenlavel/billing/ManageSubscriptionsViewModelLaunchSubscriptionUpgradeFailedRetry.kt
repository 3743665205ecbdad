/*
 * Shows the same long "failed to start upgrade" toast through the view model's context, ignoring
 * the scope argument.
 */
package com.fenlavel.billing

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

internal class ManageSubscriptionsViewModelLaunchSubscriptionUpgradeFailedRetry(
  private val model: ManageSubscriptionsViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    Toast.makeText(model.context, "Failed to start upgrade!", Toast.LENGTH_LONG).show()
  }
}
