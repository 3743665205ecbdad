/*
 * Adapts an Attachment.Audio to AudioMessageContent: the URI is exposed as path, the MIME type
 * (falling back to application/octet-stream when absent) as text, and duration and waveform pass
 * through unchanged.
 */
package app.search.attachments

import com.fenlavel.database.persistent.messages.AudioMessageContent

class AudioAttachment(audio: Attachment.Audio) : AudioMessageContent {
    private val uri = audio.uri

    private val mimeType = audio.mimeType ?: "application/octet-stream"

    override val duration = audio.duration

    override val text: String
        get() = mimeType

    override val path: String
        get() = uri

    private val waveformValues = audio.waveform

    override val waveform: List<Int>?
        get() = waveformValues
}
