// Stand-in: Compose's inline-class precondition helper under the minified name `z0.a_2` that the
// lowered layouts call (`a(message)` throws IllegalArgumentException with the message, as the
// library's throwIllegalArgumentException does).
package z0

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
