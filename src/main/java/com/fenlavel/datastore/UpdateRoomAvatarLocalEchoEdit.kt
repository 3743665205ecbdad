/*
 * Keeps a JSON map from room ID to a locally chosen avatar URI in a single string preference. Each
 * call decodes the map, sets or removes one room's entry, and re-encodes the whole map.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

private class UpdateRoomAvatarLocalEchoEdit(
    private val key: Preferences.Key<String>,
    private val uri: String?,
    private val roomId: String
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        fun parseMap(raw: String): Map<String, String> =
            if (raw.isEmpty()) {
                emptyMap()
            } else {
                try {
                    Json.decodeFromString(
                        MapSerializer(String.serializer(), String.serializer()),
                        raw
                    )
                } catch (e: Exception) {
                    qs.a_2.m("BooperDataStore")
                    qs.a_2.e(e, "Failed to parse room avatar local echo map")
                    emptyMap()
                }
            }
        val raw = preferences[key] ?: ""
        // A null uri removes the room; for example, removing "r1" from a map holding only "r1"
        // yields an empty map.
        val newMap = if (uri == null) parseMap(raw) - roomId else parseMap(raw) + (roomId to uri)
        // An empty map is saved as "" instead of "{}", and the key is never removed.
        preferences[key] = if (newMap.isEmpty()) "" else Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            newMap
        )
    }
}
