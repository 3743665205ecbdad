package converters

import kotlinx.serialization.json.Json

// Room type converters of the app: a list column is stored as the JSON text of the list, and a
// NULL column reads back as a null list.

inline fun <reified T> serializeList(list: List<T>?): String? =
    list?.let { Json.encodeToString(it) }

inline fun <reified T> deserializeList(text: String?): List<T>? =
    text?.let { Json.decodeFromString<List<T>>(it) }
