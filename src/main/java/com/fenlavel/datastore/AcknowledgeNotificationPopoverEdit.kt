/*
 * Marks the notification popover as acknowledged by setting its flag to true.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

private suspend fun acknowledgeNotificationPopoverEdit(preferences: MutablePreferences) {
    preferences[BooperDataStore.ACKED_NOTIFICATION_POPOVER] = true
}
