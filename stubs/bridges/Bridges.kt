// Stand-in for the package class of the chat SDK's gomobile package "bridges" (the native library
// can't be had): nothing to set up.
package bridges

object Bridges {
    @JvmStatic
    fun touch() {
    }
}
