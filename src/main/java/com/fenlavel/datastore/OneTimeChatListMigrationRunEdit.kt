/*
 * Sets the one-time chat list migration flag to true, so applying it more than once still leaves
 * true.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class OneTimeChatListMigrationRunEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.didRunOneTimeChatListMigration] = true
    }
}
