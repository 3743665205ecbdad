/*
 * Sends Koin log messages to Android's Log for DEBUG and INFO and to q0_2 for the other levels,
 * tagging each message "[Koin]".
 */
package branoro

import android.util.Log
import io.sentry.android.core.q0_2
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

public class KoinLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> q0_2.e("[Koin]", msg)
            Level.ERROR -> q0_2.c("[Koin]", msg)
            // NONE gets the same call as ERROR.
            Level.NONE -> q0_2.c("[Koin]", msg)
        }
    }
}
