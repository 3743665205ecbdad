/*
 * Sorts MIME strings into image, video, audio or document groups by prefix; isMpegUrl removes HLS
 * playlist types from audio and documents, and a null input is false for every check.
 */
package mediatype

import com.fenlavel.conversation.ui.MediaTypeRegistry

object MediaTypes {
    /**
     * isMpegUrl cuts off parameters, trims and lowercases the type before the lookup, so every
     * entry here must be lowercase.
     */
    val hlsMimeTypes = setOf(
        "audio/x-mpegurl",
        "audio/mpegurl",
        "audio/vnd.apple.mpegurl",
        "application/vnd.apple.mpegurl",
        "application/x-mpegurl",
    )

    fun isImage(mimeType: String?): Boolean {
        // SVG types listed in MediaTypeRegistry.svgMimeTypes are excluded even though they start
        // with image/.
        return mimeType?.startsWith("image/") == true && mimeType !in MediaTypeRegistry.svgMimeTypes
    }

    fun isVideo(mimeType: String?): Boolean {
        return mimeType?.startsWith("video/") == true
    }

    fun isAudio(mimeType: String?): Boolean {
        return mimeType?.startsWith("audio/") == true && !isMpegUrl(mimeType)
    }

    /** Documents and other files: application/ and text/ types, but not playlists. */
    fun isDocument(mimeType: String?): Boolean {
        return (mimeType?.startsWith("application/") == true || mimeType?.startsWith("text/") == true) &&
            !isMpegUrl(mimeType)
    }

    fun isMpegUrl(mimeType: String?): Boolean {
        // For "Audio/MPEGURL; x=1", cutting at ';', trimming and lowercasing gives
        // "audio/mpegurl", which is in the set.
        return mimeType?.substringBefore(';')?.trim()?.lowercase() in hlsMimeTypes
    }
}

/** [MediaTypes.isImage] of this type. */
val String.isImage: Boolean get() = MediaTypes.isImage(this)

/** [MediaTypes.isVideo] of this type. */
val String.isVideo: Boolean get() = MediaTypes.isVideo(this)

/** [MediaTypes.isAudio] of this type. */
val String.isAudio: Boolean get() = MediaTypes.isAudio(this)
