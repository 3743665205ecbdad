// Stand-in: names the app's code gives served library types in package aq; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package aq

typealias JsonObject = kotlinx.serialization.json.JsonObject
typealias Json = kotlinx.serialization.json.Json
typealias JsonArray = kotlinx.serialization.json.JsonArray
typealias JsonElement = kotlinx.serialization.json.JsonElement
typealias JsonNull = kotlinx.serialization.json.JsonNull
typealias JsonPrimitive = kotlinx.serialization.json.JsonPrimitive
