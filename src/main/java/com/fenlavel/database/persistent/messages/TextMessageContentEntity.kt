/*
 * Holds a text message's content, its optional formatted and plain versions, and an optional link
 * preview.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_common.r_2

data class TextMessageContentEntity(
    val content: String,
    val formattedContent: String? = null,
    val plainText: String? = null,
    val linkPreview: LinkPreviewEntity? = null,
) {
    /**
     * plainText is left out, and linkPreview is printed through its own toString.
     */
    override fun toString(): String =
        "TextMessageContentEntity{" +
            "content: ${r_2.w(content)}" +
            " formattedContent: ${r_2.w(formattedContent)}" +
            " linkPreview: $linkPreview" +
            "}"
}
