/*
 * Holds one media item's path, optional thumbnail path, chat and original ids, optional size,
 * ratio and blur hash, and sticker, animated-image and video flags, and prints them under a
 * "Thumbnail" label.
 */
package com.fenlavel.conversation.model

/**
 * Equality, hashCode and copy use all eleven properties; the three flags are independent, and
 * nothing here ties the ratio to height and width.
 */
data class StickerPack(
    public val path: String,
    public val thumbnailPath: String?,
    public val chatId: String,
    public val originalId: String,
    public val height: Int?,
    public val width: Int?,
    public val widthHeightRatio: Float?,
    public val blurHash: String?,
    public val isSticker: Boolean,
    public val isAnimatedImage: Boolean,
    public val isVideo: Boolean
) {
    // Rendered under the "Thumbnail" label rather than the class name.
    override fun toString(): String =
        "Thumbnail(path=$path, thumbnailPath=$thumbnailPath, chatId=$chatId, originalId=$originalId, " +
            "height=$height, width=$width, widthHeightRatio=$widthHeightRatio, blurHash=$blurHash, " +
            "isSticker=$isSticker, isAnimatedImage=$isAnimatedImage, isVideo=$isVideo)"
}
