/*
 * Suspends while the given data store loads; callers must run it inside a coroutine.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.datastore.BooperDataStore

internal suspend fun labsStartDataStore(dataStore: BooperDataStore) {
    dataStore.load()
}
