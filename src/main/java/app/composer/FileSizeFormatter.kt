/*
 * Turns a byte count into a readable size string. Each binary unit step is rescaled by 1000/1024
 * before the platform Formatter, which divides by 1000 per unit, formats it, so binary sizes print
 * as whole units.
 */
package app.composer

import android.content.Context
import android.text.format.Formatter

internal object FileSizeFormatter {

  /**
   * Example: 1048576 bytes is a binary megabyte, and two scalings give 1048576*1000/1024 =
   * 1024000, then 1000000, which Formatter prints as one megabyte. Values under 1024 pass through
   * unscaled.
   */
  fun formatSize(context: Context, fileSize: Long, shortFormat: Boolean): String {
    fun lessThanAMegabyte(fileSize: Long): Long {
      return (fileSize * 1000L / 1024L)
    }

    fun lessThanAGigabyte(fileSize: Long): Long {
      return ((fileSize * 1000L / 1024L) * 1000L / 1024L)
    }

    fun moreThanAGigabyte(fileSize: Long): Long {
      return ((fileSize * 1000L / 1024L) * 1000L / 1024L * 1000L / 1024L)
    }

    return if (fileSize < 1024L) {
      formatBytes(context = context, fileSize = fileSize, shortFormat = shortFormat)
    } else if (fileSize < 1024L * 1024L) {
      formatBytes(
        context = context,
        fileSize = lessThanAMegabyte(fileSize = fileSize),
        shortFormat = shortFormat,
      )
    } else if (fileSize < 1024L * 1024L * 1024L) {
      formatBytes(
        context = context,
        fileSize = lessThanAGigabyte(fileSize = fileSize),
        shortFormat = shortFormat,
      )
    } else {
      formatBytes(
        context = context,
        fileSize = moreThanAGigabyte(fileSize = fileSize),
        shortFormat = shortFormat,
      )
    }
  }

  private fun formatBytes(context: Context, fileSize: Long, shortFormat: Boolean): String {
    return if (shortFormat) {
      Formatter.formatShortFileSize(context, fileSize)
    } else {
      Formatter.formatFileSize(context, fileSize)
    }
  }
}
