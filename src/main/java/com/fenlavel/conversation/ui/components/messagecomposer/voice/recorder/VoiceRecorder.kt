package com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder

import java.io.File

/**
 * Records a chat's voice message (VoiceRecorderL records through AudioRecord into Ogg Opus):
 * startRecord writes the recording id's file, amplitude is the last buffer's peak (0..1024) and
 * outputFile the file being written, stop ends the recording.
 */
interface VoiceRecorder {
    val outputFile: File?
    val amplitude: Int

    fun startRecord(chatId: String, voiceRecordingId: String)

    fun stop()
}
