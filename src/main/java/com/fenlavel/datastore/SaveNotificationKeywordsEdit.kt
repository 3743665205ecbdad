/*
 * Replaces the stored notification keyword set with the given set, without merging it into the
 * existing entries.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveNotificationKeywordsEdit(
    private val keywords: Set<String>,
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.notificationKeywordsList] = keywords
    }
}
