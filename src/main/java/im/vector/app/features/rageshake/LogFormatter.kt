/*
 * Emits each record's message followed by a newline, adding no time or level.
 */
package im.vector.app.features.rageshake

import java.util.logging.Formatter
import java.util.logging.LogRecord

class LogFormatter : Formatter() {
  override fun format(record: LogRecord): String {
    return record.message + "\n"
  }
}
