// Stand-in: kotlinx.serialization.json's builder and element accessors (served) under the
// minified names the app's code calls: p_2.a { } builds a Json; j.i/j.j/j.f/j.g read an element
// as an object, a primitive, its content or null, and an Int or null.
@file:JvmName("AqJsonMinified")
package aq

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object p_2 {
    @JvmStatic
    fun a(builderAction: JsonBuilder.() -> Unit): kotlinx.serialization.json.Json =
        kotlinx.serialization.json.Json(builderAction = builderAction)
}

object j {
    @JvmStatic
    fun i(element: JsonElement): kotlinx.serialization.json.JsonObject = element.jsonObject

    @JvmStatic
    fun j(element: JsonElement): JsonPrimitive = element.jsonPrimitive

    @JvmStatic
    fun f(primitive: JsonPrimitive): String? = primitive.contentOrNull

    @JvmStatic
    fun g(primitive: JsonPrimitive): Int? = primitive.intOrNull
}
