// Stand-in: `aq.i_2` is the minified name the app's code gives kotlinx.serialization's
// JsonElement in a bridge account state's info map; real JSON elements flow through.
package aq

typealias i_2 = kotlinx.serialization.json.JsonElement
