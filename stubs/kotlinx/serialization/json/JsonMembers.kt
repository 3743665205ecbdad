// Stand-in: members of kotlinx.serialization.json.Json (served) under their shipped one-letter
// names; Kotlin callers add `import kotlinx.serialization.json.e`.
@file:JvmName("JsonMinifiedMembers")
package kotlinx.serialization.json

/** parseToJsonElement */
fun Json.e(string: String): JsonElement = parseToJsonElement(string)
