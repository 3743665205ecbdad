/*
 * Holds fixed Dp and sp sizes for the theme, with nested groups for avatars, badges, cards and
 * chips. Many entries are aliases or sums of others, so changing a base value moves every value
 * built from it, and two depend on message avatar measurements from another package.
 */
package com.fenlavel.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.conversation.ui.components.message.messageAvatarColumnWidth
import com.fenlavel.conversation.ui.components.message.messageAvatarSize
import com.fenlavel.conversation.ui.components.message.messageAvatarSpacing

public object Dimensions {
    val sizeTiny: Dp = 54.dp

    val sizeSmall: Dp = 18.dp

    val sizeBase: Dp = 13.dp

    val sizeMedium: Dp = 9.dp

    val sizeWide: Dp = 34.dp

    val sizeXLarge: Dp = 58.dp

    val sizeHuge: Dp = 16.dp

    /**
     * Follows the avatar column width minus avatar spacing, so it changes whenever those message
     * constants do.
     */
    val sizeInset: Dp = messageAvatarColumnWidth - messageAvatarSpacing

    val sizeOffset: Dp = messageAvatarColumnWidth - messageAvatarSize

    val sizeMediumAlt: Dp = sizeWide

    val sizeNarrow: Dp = 20.dp

    val sizeStack: Dp = 8.dp

    /**
     * sizeWide plus sizeStack: 34 + 8 = 42 dp.
     */
    val sizeSix: Dp = sizeMediumAlt + sizeStack

    val sizeTrailing: Dp = 6.dp

    val sizeGroup: Dp = sizeBase

    /**
     * 42 + 13 = 55 dp; sizeWideTotal aliases this value.
     */
    val sizeSixAlt: Dp = sizeSix + sizeGroup

    val sizeSeven: Dp = sizeGroup

    val sizeWideTotal: Dp = sizeSixAlt

    val sizeEnd: Dp = 7.dp

    val sizeEndAlt: Dp = sizeTrailing

    val sizeTinyAlt: Dp = sizeMedium

    val sizeMiniAlt: Dp = sizeTinyAlt

    /**
     * 62 + 7 = 69 dp, tracking sizeEnd.
     */
    val sizeMini: Dp = 62.dp + sizeEnd

    val sizeLongBase: TextUnit = 20.sp


    public object Avatar {
        val radius: Dp = 16.dp

        val width: Dp = 58.dp

        val height: Dp = radius

        val padding: Dp = 52.dp
    }

    public object Badge {
        val inset: Dp = 4.dp

        val gap: Dp = inset

        val gapAlt: Dp = 2.dp
    }

    public object Card {
        /**
         * Refers to the outer sizeBase (13 dp), so it follows that value, unlike cornerLarge, a
         * separate literal of the same size.
         */
        val cornerSmall: Dp = Dimensions.sizeBase

        val cornerLarge: Dp = 13.dp

        val elevation: Dp = 12.dp

        val baseSize: Dp = 18.dp
    }

    public object Chip {
        val margin: Dp = 36.dp

        val extent: Dp = 6.dp
    }
}
