package com.fenlavel.conversation.ui.components.messagecomposer.voice

/**
 * Stopped exposes this waveform as its VoiceRecordingReady waveform.
 */
data class RecordedInfo(val localVoicePath: String, val duration: Int, val waveform: kp.b_2<Int>)
