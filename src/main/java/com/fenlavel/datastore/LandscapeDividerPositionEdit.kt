/*
 * Writes a given landscape divider position into the tablet pane preference when invoked on an
 * editable preferences snapshot.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

private class LandscapeDividerPositionEdit(
    private val position: Float
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.tabletPaneLandscapeDividerPosition] = position
    }
}
