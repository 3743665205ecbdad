/*
 * Shows a long "Failed to start purchase!" toast on the main dispatcher; the billing result is not
 * inspected.
 */
package com.fenlavel.billing

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ManageSubscriptionsViewModel.showPurchaseFailureFromBillingResult() = withContext(Dispatchers.Main) {
    Toast.makeText(context, "Failed to start purchase!", Toast.LENGTH_LONG).show()
}
