package ipclog

import android.content.Context
import android.util.Log
import app.beeper.util.BeeperUtils

/** A log line's priority, as android.util.Log numbers it. */
enum class AndroidLogPriority(val level: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}

/**
 * Sends a log line to the app's log receiver (from a process with no logger of its own); a
 * failed send is dropped, as the line is only a log.
 */
fun trySendLogBroadcast(context: Context, level: Int, tag: String, message: String) {
    try {
        BeeperUtils.sendLogBroadcast(context, level, tag, message)
    } catch (e: Exception) {
        Log.w(tag, "Couldn't send log line: $message", e)
    }
}

fun Context.ipcLogBuilder(priority: AndroidLogPriority, tag: String, message: String) =
    trySendLogBroadcast(this, priority.level, tag, message)
