/*
 * Stores the selected SwipePreference's value under inboxSwipeRight, as a suspend transform over
 * MutablePreferences that suits DataStore's edit.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

class BooperDataStoreInboxSwipeRightEdit(
    private val selection: BooperDataStore.SwipePreference
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.inboxSwipeRight] = selection.value
    }
}
