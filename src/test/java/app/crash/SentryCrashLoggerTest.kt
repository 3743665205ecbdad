package app.crash

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** A handled error reported through the app's crash logger reaches Sentry as one event with its message and extras. */
class SentryCrashLoggerTest {
    @After
    fun close() = Sentry.close()

    @Test
    fun aCaptureBecomesOneEventWithTheErrorMessageAndExtras() {
        val sent = mutableListOf<SentryEvent>()
        Sentry.init { options: SentryOptions ->
            // A DSN on this machine only; the hook drops every event before anything is sent.
            options.dsn = "https://key@127.0.0.1/1"
            options.beforeSend = SentryOptions.BeforeSendCallback { event, _ -> sent += event; null }
        }
        val error = IllegalStateException("recovery key missing")

        SentryCrashLogger().capture(error, mapOf("screen" to "recovery"), "Could not save the key")

        assertEquals(1, sent.size)
        assertSame(error, sent.single().throwable)
        assertEquals("Could not save the key", sent.single().message?.message)
        assertEquals("recovery", sent.single().getExtra("screen"))
    }
}
