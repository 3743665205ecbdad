/*
 * Describes an audio message: text, path, optional waveform and duration.
 */
package com.fenlavel.database.persistent.messages

interface AudioMessageContent {
  val text: String
  val waveform: List<Int>?
  val duration: Long?
  val path: String
}
