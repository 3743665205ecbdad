/*
 * A logging sink with three severity levels and a flush.
 */
package app.metrics

interface MetricsLogger {
    fun logError(message: String, error: Throwable)
    fun logWarning(message: String)
    fun logInfo(message: String)
    fun flush()
}
