/*
 * Converts string lists to and from JSON text with kotlinx.serialization, with static entry points
 * for Java callers; a null input returns null either way.
 */
package app.util

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object InteropUtils {
    @JvmField
    val instance: InteropUtils = this

    @JvmStatic
    fun deserializeList(serializedList: String?): List<*>? {
        return serializedList?.let {
            // The nullable serializer turns the JSON literal null into a null result.
            Json.decodeFromString(ListSerializer(String.serializer()).nullable, it) as List<*>?
        }
    }

    @JvmStatic
    fun serializeList(deserializedList: List<*>?): String? {
        return deserializedList?.let {
            // Every element must be a String.
            @Suppress("UNCHECKED_CAST")
            Json.encodeToString(ListSerializer(String.serializer()), it as List<String>)
        }
    }
}
