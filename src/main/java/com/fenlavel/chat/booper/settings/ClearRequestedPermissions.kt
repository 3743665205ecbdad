/*
 * Clears the stored requested permissions through the data store, then shows a short confirmation
 * toast.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast

suspend fun SettingsViewModel.clearRequestedPermissions(context: Context) {
    dataStore.clearRequestedPermissions()
    Toast.makeText(context, "Requested permissions cleared", Toast.LENGTH_SHORT).show()
}
