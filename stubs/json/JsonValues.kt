// Stand-in for the `json` package's other names of the kotlinx JSON element types (served):
// JsonValue is JsonElement (what a JsonObject maps its keys to), JsonValues builds primitives.
package json

import kotlinx.serialization.json.JsonElement

typealias JsonValue = JsonElement

object JsonValues {
    @JvmStatic fun number(value: Number?): JsonElement = kotlinx.serialization.json.JsonPrimitive(value)

    @JvmStatic fun string(value: String?): JsonElement = kotlinx.serialization.json.JsonPrimitive(value)
}
