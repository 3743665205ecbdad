// Stand-in: `util.KeyCodeConverter`, the name the app gives a class R8 merged from library
// statics: Kotlin's closeFinally (close, keeping the first failure and suppressing the close's)
// and Guava's checkArgument (message first, as the merged code calls it).
package util

object KeyCodeConverter {
    @JvmStatic
    fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
