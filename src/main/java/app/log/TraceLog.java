/*
 * Prefixes each tag with "TRuntime." and emits the message only when Android reports that prefixed
 * tag loggable at the matching level.
 */
package app.log;

import android.util.Log;

import io.sentry.android.core.q0_2;

public final class TraceLog {
    public static void logDebug(String tag, String format, Object arg) {
        String fullTag = "TRuntime.".concat(tag);
        // Level 3 is Log.DEBUG, so the String.format work is skipped when debug logging is off for
        // this tag.
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Exception exception) {
        String fullTag = "TRuntime.".concat(tag);
        // Level 6 is Log.ERROR; the exception goes to q0_2.d unchanged.
        if (Log.isLoggable(fullTag, 6)) {
            q0_2.d(fullTag, message, exception);
        }
    }
}
