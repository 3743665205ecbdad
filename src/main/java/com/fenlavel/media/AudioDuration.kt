package com.fenlavel.media

/** An audio file's probed length in milliseconds; null when the file doesn't say. */
data class AudioDuration(val duration: Long?)
