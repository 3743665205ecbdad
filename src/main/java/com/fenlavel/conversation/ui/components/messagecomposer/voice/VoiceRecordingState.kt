/*
 * Models the lifecycle of one voice recording as a closed set of states, each carrying the
 * recording id. Only Recording and Stopped implement VoiceRecordingReady. Code that matches on
 * that interface always gets a waveform: the live values while recording, or the stored waveform
 * after stopping.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

sealed class VoiceRecordingState {
    abstract val id: String

    data class Loading(override val id: String) : VoiceRecordingState()

    data class Recording(override val id: String, override val waveform: kotlinx.collections.immutable.ImmutableList<Int>, val duration: Int) :
        VoiceRecordingState(), VoiceRecordingReady {
        override fun toString(): String {
            return "Recording(id=$id, waveform=$waveform, duration=$duration)"
        }
    }

    data class Stopped(override val id: String, val recordedInfo: RecordedInfo) :
        VoiceRecordingState(), VoiceRecordingReady {

        /**
         * Reads through to recordedInfo, so the waveform has no second copy that could drift from
         * it.
         */
        override val waveform: kotlinx.collections.immutable.ImmutableList<Int>
            get() = recordedInfo.waveform

        override fun toString(): String {
            return "Stopped(id=$id, recordedInfo=$recordedInfo)"
        }
    }

    data class Deleted(override val id: String) : VoiceRecordingState()

    data class Error(override val id: String) : VoiceRecordingState()

    sealed interface VoiceRecordingReady {
        val waveform: kotlinx.collections.immutable.ImmutableList<Int>
    }
}
