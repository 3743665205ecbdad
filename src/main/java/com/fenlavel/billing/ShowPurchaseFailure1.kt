/*
 * Shows a long toast saying the purchase failed to start, switching to the main dispatcher first.
 */
package com.fenlavel.billing

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ManageSubscriptionsViewModel.showPurchaseFailure() = withContext(Dispatchers.Main) {
    Toast.makeText(context, "Failed to start purchase!", Toast.LENGTH_LONG).show()
}
