// Stand-in: the name the app's shipped code gives kotlinx.serialization's default Json instance
// (Json.Default, served): a_2.a hands it on.
package cc

import kotlinx.serialization.json.Json

object a_2 {
    @JvmField
    val a: Json = Json.Default
}
