package com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder

import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import java.io.File

/**
 * The playback state of one audio or voice message, as its state holder derives it from the
 * shared audio player: loading, failed, idle (not playing, with the speed and seek point the next
 * play starts from), paused or playing at a position (milliseconds).
 */
sealed class RecordingState {
    /** Paused or playing: the message holds the player. */
    val isActive: Boolean
        get() = this is Paused || this is Playing

    /** The states that know the message's file, speed and length (milliseconds, when known). */
    sealed interface PlaybackInfo {
        val voiceFile: File
        val playbackSpeed: PlaybackSpeed?
        val duration: Int?
        val autoPlay: Boolean
    }

    data object Loading : RecordingState()

    class Error : RecordingState() {
        override fun equals(other: Any?) = other is Error
        override fun hashCode() = 0
        override fun toString() = "Error"
    }

    data class Idle(
        override val playbackSpeed: PlaybackSpeed?,
        override val duration: Int?,
        override val autoPlay: Boolean,
        val initialPlaybackSeekPercent: Float?,
        override val voiceFile: File,
    ) : RecordingState(), PlaybackInfo

    data class Paused(
        override val voiceFile: File,
        val playbackTimeMs: Int,
        override val duration: Int?,
        override val playbackSpeed: PlaybackSpeed,
        override val autoPlay: Boolean,
    ) : RecordingState(), PlaybackInfo

    data class Playing(
        override val voiceFile: File,
        val playbackTimeMs: Int,
        override val duration: Int?,
        override val playbackSpeed: PlaybackSpeed,
        override val autoPlay: Boolean,
    ) : RecordingState(), PlaybackInfo
}
