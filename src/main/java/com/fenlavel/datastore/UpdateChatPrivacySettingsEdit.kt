/*
 * Applies a caller-supplied change to one room's chat privacy settings inside a preferences edit.
 * It reads the current value through BooperDataStore.readChatPrivacySettings, passes it through
 * the transform, and writes the result back as a serialized string under the given key.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

import app.json.Serializers

private class UpdateChatPrivacySettingsEdit(
    private val transform: (ChatPrivacySettings) -> ChatPrivacySettings,
    private val store: BooperDataStore,
    private val key: Preferences.Key<String>,
    private val roomId: String
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val result = transform(
            BooperDataStore.readChatPrivacySettings(store, preferences, key, roomId)
        )
        // With both obscure and lock false the entry is removed rather than stored, so the key
        // exists only while at least one flag is set.
        if (!result.obscure && !result.lock) {
            preferences.remove(key)
        } else {
            preferences[key] = Serializers.primarySerializer.encodeToString(
                ChatPrivacySettings.serializer(),
                result
            )
        }
    }
}
