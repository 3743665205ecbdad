/*
 * Lists crop modes, each pairing a drawable icon with a string label resource; UNSELECTED carries
 * zero for both and is left out of displayableModes, so UI built from that list never gets it.
 */
package com.fenlavel.stickers.model

import com.fenlavel.android.R

public enum class CropMode(public final val icon: Int, public final val label: Int) {
    UNSELECTED(0, 0),
    AUTO(R.drawable.ic_magic_wand, R.string.sticker_maker_option_auto),
    FREEFORM(R.drawable.ic_draw, R.string.sticker_maker_option_freeform),
    RECTANGLE(R.drawable.ic_dashed_square, R.string.sticker_maker_option_rectangle),
    CIRCLE(R.drawable.ic_dashed_circle, R.string.sticker_maker_option_circle);

    public companion object {
        val displayableModes: List<CropMode> = listOf(AUTO, FREEFORM, RECTANGLE, CIRCLE)
    }
}
