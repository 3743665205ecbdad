package app.crash

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.Message

/**
 * The crash logger the app reports handled errors through: each capture is a Sentry event with the
 * error, the message and the extras given; nothing is sent while Sentry is not set up.
 */
class SentryCrashLogger : CrashLogger {
    override fun capture(error: Throwable?, extras: Map<String, String>, message: String?) {
        val event = SentryEvent(error)
        if (message != null) {
            event.message = Message().apply { this.message = message }
        }
        extras.forEach { (key, value) -> event.setExtra(key, value) }
        Sentry.captureEvent(event)
    }

    override fun captureRuntimeException(e: RuntimeException) {
        Sentry.captureException(e)
    }

    /** Waits up to Sentry's own flush timeout for the events still queued. */
    override fun flush() {
        Sentry.flush(Sentry.getCurrentScopes().options.flushTimeoutMillis)
    }
}
