// Stand-in: kotlinx.serialization.json's element accessors (served) under the names the app's
// code calls them by in package aq: an element as an object, a primitive's string, boolean or
// number content (null when it isn't one), and an object's entries.
@file:JvmName("AqJsonElementHelpers")
package aq

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

val JsonElement.asJsonObject: JsonObject get() = jsonObject

val JsonPrimitive.asString: String get() = content

val JsonPrimitive.asBooleanOrNull: Boolean? get() = booleanOrNull

val JsonPrimitive.asNumberOrNull: Number? get() = longOrNull ?: doubleOrNull

/** An object's entries (the object itself is the map). */
val JsonObject.content: Map<String, JsonElement> get() = this
