/*
 * Runs a caller's transform inside a DataStore edit and keeps its return value in a shared
 * reference, so the caller can read it after the edit.
 */
package com.fenlavel.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.jvm.internal.Ref

internal class SafeEditMeasureEdit(
    private val dataStore: DataStore<Preferences>,
    private val result: Ref.ObjectRef<Any?>,
    private val transform: suspend (MutablePreferences) -> Any?,
) {
    suspend operator fun invoke() {
        // edit writes all changes together once the block returns; if the transform throws,
        // nothing is written.
        dataStore.edit { preferences ->
            SafeEditMeasureTransform(result, transform)(preferences)
        }
    }
}
