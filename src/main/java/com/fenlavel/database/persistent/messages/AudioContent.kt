package com.fenlavel.database.persistent.messages

/** An audio message's content (the audio_ columns); the waveform column stores its samples as text. */
data class AudioContent(
    val filename: String,
    val path: String,
    val duration: Long?,
    val mimeType: String?,
    val size: Long?,
    val waveform: List<Double>,
    val caption: String?,
)
