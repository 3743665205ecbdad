package com.fenlavel.extensions

import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import kotlinx.coroutines.flow.first

/** Whether a reaction key is a custom emoji: an image's mxc URI rather than emoji text. */
fun String.isCustomEmoji(): Boolean = isMxcUri()

/**
 * The analytics properties of a custom emoji reaction (this key is the image's mxc URI): where
 * the stored image pack holding it comes from, as the sticker analytics name them; none when no
 * stored pack holds the image. A pack event without a sender counts as the fallback owner's.
 */
suspend fun String.customEmojiProperties(
    imagePacksRepository: ImagePackDao,
    fallbackImagePackOwner: String?,
): Array<Pair<String, Any?>> {
    val packs = imagePacksRepository.observePacks().first()
    val image = imagePacksRepository.getImagesForPacks(packs.map { it.packId })
        .firstOrNull { it.mxcUrl == this } ?: return emptyArray()
    val pack = packs.first { it.packId == image.packId }
    return arrayOf(
        "pack data source" to if (pack.bridgedPackNetwork != null) "bridged" else "image_pack",
        "source pack network" to (pack.bridgedPackNetwork ?: "matrix"),
        "pack owner" to (pack.senderId ?: fallbackImagePackOwner),
        "supports emoji" to pack.supportsEmoticon,
        "supports sticker" to pack.supportsSticker,
    )
}
