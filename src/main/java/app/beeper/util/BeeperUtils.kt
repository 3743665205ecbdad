package app.beeper.util

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Small helpers the app calls from many places: a log line sent to the app's own log receiver
 * (from a process that has no logger of its own), the fields that mark a message's content as
 * sent from this client, an argument check, and a clickable modifier with its defaults.
 */
object BeeperUtils {
    /** The broadcast the app's IpcLogReceiver logs. */
    const val LOG_ACTION = "com.fenlavel.chat.booper.IPC_LOG"

    @JvmStatic
    fun sendLogBroadcast(context: Context, level: Int, tag: String, message: String) {
        val intent = Intent(LOG_ACTION)
            .setPackage(context.packageName)
            .putExtra("level", level)
            .putExtra("tag", tag)
            .putExtra("message", message)
        context.sendBroadcast(intent)
    }

    /**
     * Content fields naming this client as the message's origin, and the time the user sent it
     * where one is given.
     */
    @JvmStatic
    fun originClientHeaders(timestamp: Long?): Map<String, JsonElement> = buildMap {
        put("com.fenlavel.origin_client", JsonPrimitive("android"))
        if (timestamp != null) put("com.fenlavel.origin_client_ts", JsonPrimitive(timestamp))
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /**
     * Modifier.clickable as compiled code calls it with a mask of the arguments left at their
     * defaults (1 enabled, 2 onClickLabel, 4 role).
     */
    @JvmStatic
    fun clickableWithDefaults(
        modifier: Modifier,
        enabled: Boolean,
        onClickLabel: String?,
        role: Any?,
        onClick: () -> Unit,
        mask: Int,
    ): Modifier = modifier.clickable(
        enabled = if (mask and 1 != 0) true else enabled,
        onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        role = if (mask and 4 != 0) null else role as Role?,
        onClick = onClick,
    )
}
