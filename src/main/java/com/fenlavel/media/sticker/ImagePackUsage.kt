/*
 * Maps each image pack usage to the string used in a pack's usage list.
 */
package com.fenlavel.media.sticker

enum class ImagePackUsage(val value: String) {
    Sticker("sticker"),
    CustomEmote("emoticon"),
}
