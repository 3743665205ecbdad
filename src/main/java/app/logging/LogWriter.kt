/*
 * Base type for log sinks; each writer receives a severity, message, tag and optional throwable.
 */
package app.logging

import co.touchlab.kermit.Severity

abstract class LogWriter {

    abstract fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?
    )

}
