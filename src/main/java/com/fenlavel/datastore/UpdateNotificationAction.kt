/*
 * Saves the chosen notification action as its value field, replacing any earlier selection.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun updateNotificationAction(prefs: MutablePreferences, selection: BooperDataStore.NotificationActionPreference) {
	prefs[BooperDataStore.notificationAction] = selection.value
}
