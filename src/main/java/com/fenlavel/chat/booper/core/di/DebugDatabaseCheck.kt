/*
 * Suspends while reading the labs debugDatabase preference through readPrefOrDefault, using the
 * default preference scope and the data store from Koin.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readPrefOrDefault
import org.koin.core.scope.Scope

suspend fun debugDatabaseCheck(scope: Scope): Boolean {
    return readPrefOrDefault(LabsPrefs.debugDatabase, scope.get<BooperDataStore>(), PreferenceScope.Default)
}
