/*
 * Stores the environment's name string under the environment key in mutable preferences, replacing
 * any earlier value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveEnvironmentEdit(
    private val environment: Environment,
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.environment] = environment.name
    }
}
