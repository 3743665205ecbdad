package com.fenlavel.conversation.ui.components.details.viewmodel

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Parses a JSON string into a Map of strings. On failure logs and
 * returns an empty map.
 */
fun parseLocalEchoMap(json: String): Map<String, String> {
    // Empty input counts as no entries and is not logged as a failure.
    if (json.isEmpty()) {
        return emptyMap()
    }
    // Catches any Throwable, so malformed JSON or non-string values give an empty map instead of
    // an exception.
    return try {
        Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), json)
    } catch (e: Throwable) {
        Timber.tag("GroupInfoViewModel").e(e, "Failed to parse local echo map")
        emptyMap()
    }
}
