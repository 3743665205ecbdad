/*
 * Returns the current time in the given zone as a formatted string, optionally wrapped in a
 * labelled resource string, or null when the zone is null or cannot be parsed. The zone is parsed
 * once per distinct timeZone string, the formatter is built once, and the text is computed inside
 * rememberInvalidating with an interval of 300L, keyed on both zones and the context.
 */
package fenralia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.android.R
import com.fenlavel.compose.rememberInvalidating
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.google.android.gms.internal.mlkit_vision_label.db_2
import java.time.Instant
import java.time.ZoneId
import logging.Logger2

object LocalTimeText {

    @JvmStatic
    @Composable
    fun userLocalTime(timeZone: String?, showLabel: Boolean = false): String? {
        if (timeZone == null) {
            return null
        }
        val systemZoneId = remember { ZoneId.systemDefault() }
        // Keyed by timeZone, so parsing only runs again when the string changes. Catching
        // Throwable turns any parse failure into null, after it is logged, and the elvis below
        // then returns null. For example, "Europe/Paris" parses, while "Mars/Base" fails.
        val userZoneId = remember(timeZone) {
            try {
                ZoneId.of(timeZone)
            } catch (e: Throwable) {
                Logger2.tree.tag("UserProfileTz")
                Logger2.tree.error(e, "Failed to parse user timezone $timeZone")
                null
            }
        } ?: return null

        val context = LocalContext.current
        // Remembered with no keys, so the formatter is kept even if a later context differs.
        val formatter = remember { TimeFormatter(context, db_2.x(context)) }
        // Re-evaluated periodically so the shown time stays current
        val time = rememberInvalidating(300L, systemZoneId, userZoneId, context) {
            // Uses the user's zone, not systemZoneId, so the text shows the time where that user
            // is.
            val localServerTime = Instant.now().atZone(userZoneId)
            val javaLocalTime = formatter.formatTemporal(localServerTime)
            if (showLabel) {
                // Passes the formatted time and the raw timeZone string as the two format
                // arguments.
                context.getString(R.string.contact_info_local_time, javaLocalTime, timeZone)
            } else {
                javaLocalTime
            }
        }
        return time
    }
}
