/*
 * Draws day divider lines behind a row, shifted sideways by the x part of a packed offset; nothing
 * is drawn when dayDivider is false.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Density
import com.fenlavel.theme.Dimensions

class DividerDrawBehind(
    val offset: Long,
    val dayDivider: Boolean,
    val color: Color,
    val density: Density,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The high 32 bits of offset hold the horizontal shift in pixels.
        scope.translate(left = (offset shr 32).toInt().toFloat()) {
            if (dayDivider) {
                // Lines above and below the divider, which is centered in the unread line.
                val dividerSpace = Dimensions.sizeSeven * 2 + dividerHeight
                // Centres the divider block vertically. An unread line of 30 with a block of 16
                // leaves 7 below, so the top line starts 23 up.
                val bottomPadding = (unreadLineHeight - dividerSpace) / 2

                // Bottom
                fb.a_2.b(this, color, density, bottomPadding)

                // Top
                val negativeOffset = bottomPadding + dividerSpace
                fb.a_2.e(this, color, density, negativeOffset)
            }
        }
    }
}
