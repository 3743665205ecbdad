// Stand-in for the minified package name `json` that some of the app's code gives the kotlinx
// JSON element types (served): typealiases to the real classes.
package json

typealias JsonObject = kotlinx.serialization.json.JsonObject
typealias JsonPrimitive = kotlinx.serialization.json.JsonPrimitive
