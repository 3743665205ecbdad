/*
 * Stores whether the transcription warning was accepted, overwriting any earlier value under that
 * preference key.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetAcceptedTranscriptionWarningEdit(
    private val accepted: Boolean,
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.acceptedTranscriptionWarning] = accepted
    }
}
