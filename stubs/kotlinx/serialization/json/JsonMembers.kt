// Stand-in: members of kotlinx.serialization.json.Json (served) under their shipped one-letter
// names; Kotlin callers add `import kotlinx.serialization.json.e`.
@file:JvmName("JsonMinifiedMembers")
package kotlinx.serialization.json

/** parseToJsonElement */
fun Json.e(string: String): JsonElement = parseToJsonElement(string)

/** decodeFromString */
fun <T> Json.b(deserializer: kotlinx.serialization.DeserializationStrategy<T>, string: String): T = decodeFromString(deserializer, string)

/** parseToJsonElement, under its other name */
fun Json.parseElement(string: String): JsonElement = parseToJsonElement(string)
