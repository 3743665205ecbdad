/*
 * Switches to the main dispatcher, since toasts are shown from the UI thread, then shows a long
 * purchase-failure toast.
 */
package com.fenlavel.billing

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ManageSubscriptionsViewModel.showPurchaseFailureToast() = withContext(Dispatchers.Main) {
    Toast.makeText(context, "Failed to start purchase!", Toast.LENGTH_LONG).show()
}
