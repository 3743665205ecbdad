/*
 * A Parcelable record of where a sticker came from, with every field optional, so it can be stored
 * in a Bundle or Intent.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerAttachmentSource(
    val body: String? = null,
    val shortcode: String? = null,
    val rawInfoJson: String? = null,
    val imageUrl: String? = null,
    val packRoomId: String? = null,
    val stateKey: String? = null
) : Parcelable
