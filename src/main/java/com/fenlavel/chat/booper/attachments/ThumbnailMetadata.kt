package com.fenlavel.chat.booper.attachments

import com.google.android.gms.internal.mlkit_common.r_2

data class ThumbnailMetadata(
    val originalMessageId: String? = null,
    val fullRes: MediaMetadata? = null,
    val thumbnail: MediaMetadata? = null,
    val blurHash: String? = null
) {
    override fun toString(): String {
        // blurHash goes through r_2.w (the redacting describer) instead of being printed as is. The other
        // fields use their own toString.
        val blurHashText = r_2.w(blurHash)
        return "ThumbnailMetadata{originalMessageId=$originalMessageId, fullRes=$fullRes, thumbnail=$thumbnail, blurHash=$blurHashText}"
    }
}
