/*
 * Models a search result's attachment as a sealed interface whose one shown case, Audio, carries a
 * URI plus optional duration, MIME type, waveform, caption and transcription, and prints them
 * through a hand-written toString.
 */
package app.search.attachments

import kotlinx.collections.immutable.ImmutableList

sealed interface Attachment {
    data class Audio(
        val uri: String,
        val duration: Long?,
        val mimeType: String?,
        val waveform: ImmutableList<Int>?,
        val caption: String?,
        val transcription: String?,
    ) : Attachment {
        // The filename is always reported as null.
        override fun toString(): String =
            buildString {
                // Properties are appended in declaration order, so the output mirrors the
                // constructor, and a null property prints as the text null.
                append("Audio(filename=null, uri=")
                append(uri)
                append(", duration=")
                append(duration)
                append(", mimeType=")
                append(mimeType)
                append(", waveform=")
                append(waveform)
                append(", caption=")
                append(caption)
                append(", transcription=")
                append(transcription)
                append(')')
            }
    }
}
