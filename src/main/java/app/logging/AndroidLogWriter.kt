package app.logging

import android.util.Log
import co.touchlab.kermit.Severity
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.q0_2

class AndroidLogWriter(
    private val formatter: LogFormatter
) : LogWriter() {

    private val consoleWriter = ConsoleLogWriter(formatter)

    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        // Severity and tag are nulled so the text passes through unformatted, because
        // android.util.Log records tag and level itself.
        val msg = formatter.format(severity = null, tag = null, message = message)
        // If any call below throws, the entry goes to the console writer instead, with its
        // original severity and tag.
        try {
            if (throwable != null) {
                when (severity) {
                    Severity.Assert -> q0_2.h(tag, msg, throwable)
                    Severity.Verbose -> Log.v(tag, msg, throwable)
                    Severity.Debug -> Log.d(tag, msg, throwable)
                    Severity.Info -> Log.i(tag, msg, throwable)
                    Severity.Warn -> q0_2.g(tag, msg, throwable)
                    Severity.Error -> q0_2.d(tag, msg, throwable)
                }
            } else {
                // Without a throwable, Assert is logged as an error breadcrumb, a fatal log and
                // Log.wtf (Sentry's logcat adapter); every other severity makes exactly one call.
                when (severity) {
                    Severity.Assert -> SentryLogcatAdapter.wtf(tag, msg)

                    Severity.Verbose -> Log.v(tag, msg)
                    Severity.Debug -> Log.d(tag, msg)
                    Severity.Info -> Log.i(tag, msg)
                    Severity.Warn -> q0_2.e(tag, msg)
                    Severity.Error -> q0_2.c(tag, msg)
                }
            }
        } catch (e: Exception) {
            // Fall back to the console writer if logging fails
            consoleWriter.log(severity, message, tag, throwable)
        }
    }
    
}
