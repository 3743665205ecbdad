/*
 * Holds a logger's minimum severity and writers; both start null, and @Volatile makes updates
 * visible across threads.
 */
package app.logging

import co.touchlab.kermit.Severity

class LogConfig {

    @Volatile
    var minSeverity: Severity? = null

    @Volatile
    var logWriters: List<LogWriter>? = null

}
