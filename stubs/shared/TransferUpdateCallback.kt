// Stand-in for the chat SDK binding's shared.TransferUpdateCallback (the native library can't be
// had): the local SDK reports the bytes moved so far and the total of an upload or download.
package shared

fun interface TransferUpdateCallback {
    fun update(transferred: Long, total: Long)
}
