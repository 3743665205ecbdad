package com.fenlavel.util

import com.fenlavel.chat.booper.attachments.MediaMetadata

/**
 * Whether a server-provided thumbnail looks low-res: both sides are known and it is smaller on both
 * than the app's own mini thumbnail (ImageSizes.MEDIUM_SIZE, 512x384). Unknown sizes never do.
 */
fun MediaMetadata.looksLowRes(): Boolean {
    val w = width ?: return false
    val h = height ?: return false
    return w < ImageSizes.MEDIUM_SIZE.width && h < ImageSizes.MEDIUM_SIZE.height
}
