/*
 * Writes formatted log lines, with severity and tag included, to standard output, and prints any
 * throwable's stack trace right after the line.
 */
package app.logging

import co.touchlab.kermit.Severity

class ConsoleLogWriter(
    private val formatter: LogFormatter
) : LogWriter() {
    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        val formatted = formatter.format(severity, tag, message)
        println(formatted)
        throwable?.also { it.printStackTrace() }
    }
}
