package com.fenlavel.media.sticker


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import collections.BridgeEntries
import util.ListUtils

/**
 * Returns the first item in any pack whose ref equals the item's ref, or null if none matches.
 */
internal fun BridgeEntries<StickerPackSection>.findItemByRef(item: StickerPickerItem) = firstNotNullOfOrNull { pack ->
    pack.items.find { it.ref == item.ref }
}

/**
 * Component packs take precedence; a pack lacking room, state key or event type yields no
 * sections.
 */
internal fun StickerPackSection.toStickerItems(): List<Any> = if (componentPacks.isNotEmpty()) {
    componentPacks
} else if (roomId == null || stateKey == null || eventType == null) {
    listOf()
} else {
    ListUtils.wrapInList(
        ImagePackSectionSource(
            packId, roomId, stateKey, eventType
        )
    )
}

/**
 * Checks if the sticker in this [StickerPickerItem] is different to the sticker represented
 * by the arguments.
 *
 * Only image pack refs are compared, by shortcode and body; any other ref is never
 * reported as a different sticker.
 */
fun StickerPickerItem.isOtherSticker(otherShortcode: String?, otherBody: String?) = when (val ref = ref) {
    is ImagePackRef.FullImagePackRef -> {
        val differentShortcode = ref.shortcode != otherShortcode
        val differentBody = this.body.orEmpty() != otherBody.orEmpty()

        differentShortcode || differentBody
    }

    else -> false
}
