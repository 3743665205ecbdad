// Stand-in for the chat SDK binding's shared.Callback (the native library can't be had): the
// local SDK in stubs/sdk answers each asynchronous call through it, once.
package shared

fun interface Callback {
    fun callback(res: SDKReturnBytes?)
}
