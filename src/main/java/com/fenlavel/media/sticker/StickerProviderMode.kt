/*
 * Lists where stickers come from: a room or dedicated image pack settings.
 */
package com.fenlavel.media.sticker

public enum class StickerProviderMode {
    Room,
    DedicatedImagePackSettings,
}
