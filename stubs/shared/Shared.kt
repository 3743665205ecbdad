// Stand-in for the package class of the chat SDK's gomobile package "shared" (the native library
// can't be had): loading it sets nothing up, since the SDK is the local stand-in in stubs/sdk.
package shared

object Shared {
    @JvmStatic
    fun touch() {
    }
}
