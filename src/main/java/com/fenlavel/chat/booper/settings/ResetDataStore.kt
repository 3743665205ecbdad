/*
 * Resets the data store by clearing stored values, then restoring defaults.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.datastore.BooperDataStore

internal suspend fun resetDataStore(dataStore: BooperDataStore) {
    dataStore.clearStoredValues()
    dataStore.restoreDefaults()
}
