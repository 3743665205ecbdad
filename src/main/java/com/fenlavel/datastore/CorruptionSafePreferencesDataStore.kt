package com.fenlavel.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

/**
 * A preferences data store named [name] whose unreadable file is replaced by empty preferences
 * instead of failing every read; [onCorruption] runs each time that happens.
 */
fun corruptionSafePreferencesDataStore(
    name: String,
    onCorruption: () -> Unit,
): ReadOnlyProperty<Context, DataStore<Preferences>> =
    preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler {
            onCorruption()
            emptyPreferences()
        },
    )
