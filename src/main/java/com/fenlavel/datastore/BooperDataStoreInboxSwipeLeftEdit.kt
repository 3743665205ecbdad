/*
 * Stores the selected SwipePreference's value under inboxSwipeLeft, as a suspend transform over
 * MutablePreferences that suits DataStore's edit.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

class BooperDataStoreInboxSwipeLeftEdit(
    private val selection: BooperDataStore.SwipePreference
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.inboxSwipeLeft] = selection.value
    }
}
