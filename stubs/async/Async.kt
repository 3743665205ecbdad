// Stand-in for the package class of the chat SDK's gomobile package "async" (the native library
// can't be had): nothing to set up.
package async

object Async {
    @JvmStatic
    fun touch() {
    }
}
