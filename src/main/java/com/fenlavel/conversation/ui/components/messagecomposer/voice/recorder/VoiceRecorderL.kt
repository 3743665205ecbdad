/*
 * Records microphone audio as 48 kHz mono 16-bit PCM and hands each buffer to an Ogg Opus encoder
 * writing to a per-chat file named after the recording id. startRecord prepares the encoder, the
 * AudioRecord and optional noise suppression and gain control, then runs a read loop in
 * recordScope. That loop also publishes a 0..1024 peak amplitude per buffer. stop cancels the loop
 * and releases the audio objects, and makes the last encoder call only after the loop has ended.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import com.fenlavel.extensions.voiceRecordingDir
import io.element.android.opusencoder.OggOpusEncoderImpl
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * No record-audio permission check happens here, so callers must hold that permission before
 * startRecord.
 */
@SuppressLint("MissingPermission")
class VoiceRecorderL(
    private val context: Context,
    coroutineContext: CoroutineContext,
    private val encoder: OggOpusEncoderImpl,
) : VoiceRecorder {
    private var recordJob: Job? = null
    private var audioRecord: AudioRecord? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    private var gainControl: AutomaticGainControl? = null
    private var bufferSize = 0
    override var outputFile: File? = null
        private set

    /**
     * Appends to amplitudeFlow run on this separate scope, so cancelling recordJob does not cancel
     * appends already launched.
     */
    private val amplitudeScope = CoroutineScope(Dispatchers.Default)
    private val recordScope = CoroutineScope(coroutineContext)

    override var amplitude: Int = 0
        private set

    override fun stop() {
        // A null record means not started or already stopped, so a repeated stop returns before
        // reaching the encoder again.
        val audioRecord = audioRecord ?: return

        recordJob?.cancel()
        if (audioRecord.state == AudioRecord.STATE_INITIALIZED) audioRecord.stop()
        audioRecord.release()

        this.audioRecord = null

        noiseSuppressor?.release()
        noiseSuppressor = null

        gainControl?.release()
        gainControl = null

        // The encoder is finalized only after the record loop has finished its last write.
        runBlocking { recordJob?.join() }
        encoder.c()
    }

    val amplitudeFlow = MutableStateFlow(emptyList<Int>())

    override fun startRecord(chatId: String, voiceRecordingId: String) {
        val outputFile = File(context.voiceRecordingDir(chatId), "$voiceRecordingId.ogg").also { this.outputFile = it }
        // The output path goes to encoder.b and then encoder.d is called, both before any audio is
        // read; encoder.a is called only from the loop.
        encoder.b(outputFile.absolutePath)

        encoder.d()

        // getMinBufferSize is measured in bytes. The record gets twice that, which matches the
        // byte size of the loop's ShortArray of bufferSize shorts.
        bufferSize = AudioRecord.getMinBufferSize(
            48000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            48000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize * 2
        )
        // Create a NoiseSuppressor if available
        if (NoiseSuppressor.isAvailable()) {
            // If creation fails the result is null, and recording goes ahead without the effect.
            noiseSuppressor =
                runCatching {
                    NoiseSuppressor.create(audioRecord!!.audioSessionId).apply {
                        enabled = true
                    }
                }.getOrNull()
        }
        // Create a AutomaticGainControl if available
        if (AutomaticGainControl.isAvailable()) {
            gainControl =
                runCatching {
                    AutomaticGainControl.create(audioRecord!!.audioSessionId).apply {
                        enabled = true
                    }
                }.getOrNull()
        }

        recordJob = recordScope.launch {
            audioRecord?.startRecording()
            val buffer = ShortArray(bufferSize)
            while (isActive) {
                // Once stop has set audioRecord to null, read yields -1, so no further buffer
                // reaches the encoder.
                val read = audioRecord?.read(buffer, 0, bufferSize) ?: -1
                // Peak of the buffer scaled to 0..1024.
                amplitude = buffer.maxOf { abs(it.toInt()) } * 1024 / Short.MAX_VALUE
                amplitudeScope.launch { amplitudeFlow.update { it + amplitude } }
                if (read > 0) {
                    // Only the read count is passed, so a short read sends just the samples that
                    // were filled.
                    encoder.a(buffer, read)
                }
            }
        }
    }
}
