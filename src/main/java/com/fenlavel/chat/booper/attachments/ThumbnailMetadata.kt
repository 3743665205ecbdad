package com.fenlavel.chat.booper.attachments

import com.google.android.gms.internal.mlkit_common.StringDescriber

data class ThumbnailMetadata(
    val originalMessageId: String? = null,
    val fullRes: MediaMetadata? = null,
    val thumbnail: MediaMetadata? = null,
    val blurHash: String? = null
) {
    override fun toString(): String {
        // blurHash goes through StringDescriber.describe instead of being printed as is. The other
        // fields use their own toString.
        val blurHashText = StringDescriber.describe(blurHash)
        return "ThumbnailMetadata{originalMessageId=$originalMessageId, fullRes=$fullRes, thumbnail=$thumbnail, blurHash=$blurHashText}"
    }
}
