/*
 * Passes the transcription warning acceptance flag to the data store unchanged.
 */
package com.fenlavel.chat.booper.settings

internal suspend fun SettingsViewModel.setTranscriptionWarningAccepted(accepted: Boolean) {
    dataStore.setAcceptedTranscriptionWarning(accepted)
}
