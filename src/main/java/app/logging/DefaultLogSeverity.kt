/*
 * Supplies the default minimum severity, which is always Verbose, the lowest Kermit level.
 */
package app.logging

import co.touchlab.kermit.Severity

internal object DefaultLogSeverity {

    val level: Severity
        get() = Severity.Verbose
}
