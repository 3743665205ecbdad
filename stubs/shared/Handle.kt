// Stand-in for the chat SDK binding's shared.Handle (the native library can't be had): the handle
// of one asynchronous call of the local SDK. Cancelling it drops the call's answer; a call that
// waits (a bridge login step) is woken.
package shared

class Handle(private val onCancel: (() -> Unit)? = null) {
    @Volatile
    var isCancelled: Boolean = false
        private set

    fun cancel() {
        synchronized(this) {
            if (isCancelled) return
            isCancelled = true
        }
        onCancel?.invoke()
    }

    /** Releases the handle; a call still running is cancelled. */
    fun dispose() = cancel()
}
