/*
 * Contract for reporting errors, extras or messages, runtime exceptions, and flushing.
 */
package app.crash

interface CrashLogger {
    fun capture(
        error: Throwable? = null,
        extras: Map<String, String> = emptyMap(),
        message: String? = null,
    )

    fun captureRuntimeException(e: RuntimeException)

    fun flush()
}
