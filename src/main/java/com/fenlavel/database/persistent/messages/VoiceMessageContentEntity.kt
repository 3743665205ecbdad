/*
 * Room-mapped content of a voice message that stores filename in contentUri and duration in
 * contentDuration.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.ColumnInfo
import com.google.android.gms.internal.mlkit_common.r_2

public data class VoiceMessageContentEntity(
    @ColumnInfo(name = "contentUri")
    val filename: String,
    override val path: String,
    @ColumnInfo(name = "contentDuration")
    override val duration: Long?,
    val mimeType: String,
    override val waveform: List<Int>?,
    val caption: String?,
) : AudioMessageContent {
    /** The content's text is its MIME type, as for the other audio contents. */
    override val text: String get() = mimeType

    /**
     * Passes filename and path through r_2.w before printing them, and reports only the waveform's
     * size, not its values. A null waveform prints as null.
     */
    override fun toString(): String {
        val safeFilename = r_2.w(filename)
        val safePath = r_2.w(path)
        return "VoiceMessageContentEntity{" +
            "mimeType: $mimeType, duration: $duration," +
            "filename: $safeFilename," +
            " path: $safePath, waveform: ${waveform?.size}}"
    }
}
