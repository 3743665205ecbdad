/*
 * Holds a transcription's text, its model and an optional source event id.
 */
package com.fenlavel.database.persistent.messages

data class TranscriptionEntity(
  val text: String,
  val model: String,
  val sourceEventId: String?,
)
