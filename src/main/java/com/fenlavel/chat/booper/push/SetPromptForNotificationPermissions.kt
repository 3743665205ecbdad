package com.fenlavel.chat.booper.push

import androidx.datastore.preferences.core.MutablePreferences

// Stores whether the user should be prompted for notification permissions.
private class SetPromptForNotificationPermissions(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    /**
     * Writes the flag under the shared key, replacing any earlier stored value.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NotificationPreferenceKeys.promptForNotificationPermissions] = value
    }
}
