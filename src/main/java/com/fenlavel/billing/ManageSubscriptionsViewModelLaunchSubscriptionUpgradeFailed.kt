/*
 * Shows a long toast saying the upgrade failed to start, using the view model's context; the scope
 * argument is unused.
 */
package com.fenlavel.billing

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

internal class ManageSubscriptionsViewModelLaunchSubscriptionUpgradeFailed(
  private val model: ManageSubscriptionsViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    Toast.makeText(model.context, "Failed to start upgrade!", Toast.LENGTH_LONG).show()
  }
}
