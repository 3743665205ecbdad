/*
 * Appends each line it is given to the wrapped writer, followed by the configured separator.
 */
package com.fenlavel.chat.booper.core.work

import java.io.OutputStreamWriter

class LogCatLineWriter(
  private val streamWriter: OutputStreamWriter,
  private val separator: String,
) : Function1<String, Unit> {
  override fun invoke(line: String) {
    this.streamWriter.append(line)
    this.streamWriter.append(this.separator)
  }
}
