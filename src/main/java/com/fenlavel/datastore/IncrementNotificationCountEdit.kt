/*
 * Edit transform that raises the stored notification count by one.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

class IncrementNotificationCountEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A missing count is read as 0, so the first call stores 1.
        preferences[BooperDataStore.notificationCount] = (preferences[BooperDataStore.notificationCount] ?: 0) + 1
    }
}
