/*
 * Turns each log call into one line and queues it on BeeperLogger's channel to be written to file.
 * Each line holds a UTC timestamp, the thread id, a priority letter, an optional tag and the
 * message.
 */
package im.vector.app.features.rageshake

import android.annotation.SuppressLint
import android.util.Log
import logging.Logger2
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class FileLogTree(
  private val logger: BeeperLogger
) : Logger2.LogSink() {
  /**
   * Always true, so the priority check below never drops a call.
   */
  private val alwaysLog = true

  @SuppressLint("ConstantLocale")
  private val dateFormat = DateTimeFormatter.ofPattern(
    "yyyy-MM-dd'T'HH:mm:ss*SSS",
    Locale.US
  ).withZone(ZoneOffset.UTC)

  private val priorityLabels = mapOf(
    Log.VERBOSE to "V",
    Log.DEBUG to "D",
    Log.INFO to "I",
    Log.WARN to "W",
    Log.ERROR to "E",
    Log.ASSERT to "WTF",
  )

  override fun log(tag: String?, message: String, priority: Int, t: Throwable?) {
    if (
      !alwaysLog && priority < Log.DEBUG
    ) {
      return
    }
    val entry = if (t == null) {
      buildString {
        append(dateFormat.format(Instant.now()))
        append(' ')
        append(Thread.currentThread().id)
        append(' ')
        // A priority missing from the map appends the text null. Example: Log.WARN, tag Net,
        // message up gives "<time> <thread> W/Net: up".
        append(priorityLabels[priority])
        if (tag != null) {
          append('/')
          append(tag)
        }
        append(": ")
        append(message)
      }
    } else {
      buildString {
        append(dateFormat.format(Instant.now()))
        append(' ')
        append(message)
      }
    }
    logger.logChannel.trySend(entry)
  }
}
