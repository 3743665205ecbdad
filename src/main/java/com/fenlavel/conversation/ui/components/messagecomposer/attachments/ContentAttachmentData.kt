/*
 * Describes one piece of picked content and carries it across process boundaries through a
 * hand-written Parcelable. Derived getters give dimensions corrected for orientation and a mime
 * type with image/jpg folded into image/jpeg. ComposerMedia reads that mime type, along with the
 * raw size, dimensions and duration, when deciding which limits to enforce. writeToParcel and
 * CREATOR must keep the same field order and the same 0/1 presence flags for nullable fields.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.media.ExifInterface
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * duration defaults to 0, while the other optional measurements default to null, which
 * exceedsFileLimits treats as unknown.
 */
data class ContentAttachmentData(
    val size: Long?,
    val duration: Long? = 0,
    val date: Long = 0,
    val height: Long? = null,
    val width: Long? = null,
    val exifOrientation: Int = 0,
    val name: String? = null,
    val queryUri: Uri,
    val mimeType: String?,
    val type: Type,
    val waveform: List<Int>? = null,
    val stickerSource: StickerAttachmentSource? = null,
) : ComposerAttachment {

    /**
     * A 90 or 270 degree rotation, given either as an ExifInterface constant or as raw degrees,
     * swaps width and height, and zero or negative values become null. Example: width 4000, height
     * 3000 with ROTATE_90 gives displayHeight 4000 and displayWidth 3000.
     */
    val displayHeight: Long?
        get() = if (exifOrientation in listOf(ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270, 90, 270)) width?.takeIf { it > 0 } else height?.takeIf { it > 0 }
    val displayWidth: Long?
        get() = if (exifOrientation in listOf(ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270, 90, 270)) height?.takeIf { it > 0 } else width?.takeIf { it > 0 }
    /**
     * Only image/jpg is rewritten; every other value, null included, passes through unchanged.
     */
    val normalizedMimeType: String?
        get() = mimeType?.let { if (it == "image/jpg") "image/jpeg" else it }

    /**
     * Written to the parcel by name, so renaming a constant breaks reading parcels written under
     * the old name.
     */
    enum class Type { FILE, IMAGE, AUDIO, VIDEO, VIDEO_GIF, VOICE_MESSAGE, STICKER, LOCATION }

    override fun describeContents() = 0
    /**
     * Each nullable field is written as a 0 or 1 flag, followed by the value only when it is
     * present. The waveform writes its length before its samples.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (size == null) writeInt(0) else {
            writeInt(1)
            writeLong(size)
        }
        if (duration == null) writeInt(0) else {
            writeInt(1)
            writeLong(duration)
        }
        writeLong(date)
        if (height == null) writeInt(0) else {
            writeInt(1)
            writeLong(height)
        }
        if (width == null) writeInt(0) else {
            writeInt(1)
            writeLong(width)
        }
        writeInt(exifOrientation)
        writeString(name)
        writeParcelable(queryUri, flags)
        writeString(mimeType)
        writeString(type.name)
        if (waveform == null) writeInt(0) else {
            writeInt(1)
            writeInt(waveform.size)
            waveform.forEach(::writeInt)
        }
        if (stickerSource == null) writeInt(0) else {
            writeInt(1)
            stickerSource.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentAttachmentData> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads in exactly the order writeToParcel wrote, so any change on one side must
                // be mirrored on the other.
                val size = if (readInt() == 0) null else readLong()
                val duration = if (readInt() == 0) null else readLong()
                val date = readLong()
                val height = if (readInt() == 0) null else readLong()
                val width = if (readInt() == 0) null else readLong()
                val exifOrientation = readInt()
                val name = readString()
                // The URI is required, and a null here throws.
                val queryUri = readParcelable<Uri>(ContentAttachmentData::class.java.classLoader)!!
                val mimeType = readString()
                // valueOf throws IllegalArgumentException for a name that is not in Type.
                val type = Type.valueOf(readString()!!)
                val waveform = if (readInt() != 0) {
                    val size1 = readInt()
                    MutableList(size1) { readInt() }
                } else null
                val stickerData =
                    if (readInt() != 0) parcelableCreator<StickerAttachmentSource>().createFromParcel(parcel) else null
                ContentAttachmentData(
                    size,
                    duration,
                    date,
                    height,
                    width,
                    exifOrientation,
                    name,
                    queryUri,
                    mimeType,
                    type,
                    waveform,
                    stickerData,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ContentAttachmentData?>(size)
        }
        val IMAGE_MIME_TYPES = listOf(
            "image/jpeg",
            "image/png",
            "image/webp",
            "image/gif",
            "image/heic",
        )
    }
}
