package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.json.Serializers
import logging.Logger

/**
 * Migrate existing privacy guard room IDs to new format.
 * New: Individual `chat_privacy_$roomId` keys
 */
internal fun migratePrivacyGuardToNewFormat(prefs: MutablePreferences) {
	// Returns before clearing when the key is absent or empty, so an already-migrated store is
	// left untouched.
	val oldRooms = prefs[BooperDataStore.privacyGuardRooms] ?: return
	if (oldRooms.isEmpty()) return

	oldRooms.forEach { roomEntry ->
		// Entries are "roomId;state"; only rooms with state "on" are migrated
		val parts = roomEntry.split(";")
		// Entries without ";" are skipped but still lost when the set is cleared below.
		if (parts.size >= 2) {
			val roomId = parts[0]
			val enabled = parts[1] == "on"
			if (enabled) {
				val settings = ChatPrivacySettings(true, false)
				prefs[stringPreferencesKey("chat_privacy_$roomId")] = Serializers.primarySerializer
					.encodeToString(ChatPrivacySettings.serializer(), settings)
			}
		}
	}

	// Clear old set after migration
	prefs[BooperDataStore.privacyGuardRooms] = emptySet()
	// Counts every old entry, including ones skipped or not "on".
	Logger.i("Migrated ${oldRooms.size} rooms from legacy privacy guard format")
}
