/*
 * Draws a vertical rounded bar beside a text range, placed by nesting level and mirrored for
 * right-to-left text. Each call spans the range's top to bottom and uses a fixed 4 dp width.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.fenlavel.android.messageformat.RangeBox

class MentionUnderlineDraw(private val indent: TextUnit, private val color: Color) : (DrawScope, Int, RangeBox) -> Unit {

    override fun invoke(scope: DrawScope, level: Int, position: RangeBox) {
        with(scope) {
            val bounds = position.bounds
            val top = bounds.top
            val strokeWidthPx = 4.dp.toPx()
            // The bar sits centered within the indent of its nesting level.
            val start = (indent * (level - 0.5)).toPx() - strokeWidthPx / 2
            // With the indent worth 16 px at level 1: start = 8 - 2 = 6 px. In right-to-left text
            // with a 300 px width, left = 300 - 6 - 4 = 290, which mirrors the gap from the right
            // edge.
            val left = if (position.direction == ResolvedTextDirection.Rtl) {
                size.width - start - strokeWidthPx
            } else {
                start
            }
            // The corner radius equals the bar's full width, which rounds the bar's ends.
            drawRoundRect(
                color = color,
                topLeft = Offset(left, top),
                size = Size(strokeWidthPx, bounds.bottom - top),
                cornerRadius = CornerRadius(strokeWidthPx, strokeWidthPx),
            )
        }
    }
}
