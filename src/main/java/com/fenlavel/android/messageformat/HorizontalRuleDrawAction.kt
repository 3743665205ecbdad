/*
 * Draws a horizontal rule: a rounded bar, 4 density units thick, across the whole drawing width in
 * the given colour.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.Unit

class HorizontalRuleDrawAction(private val color: Color) : Function2<DrawScope, LineBox, Unit> {

    override fun invoke(scope: DrawScope, pos: LineBox) {
        // A rounded bar across the full width, centred vertically on the line
        val midY = (pos.bounds.top + (pos.bounds.bottom - pos.bounds.top) / 2f) - (2 * scope.density)
        val length = scope.size.width
        // With line bounds 10..30 and density 2, midY is 16 and the 8-pixel bar covers 16..24,
        // centred on 20.
        scope.drawRoundRect(
            color,
            Offset(0f, midY),
            Size(length, 4 * scope.density),
            CornerRadius(4 * scope.density, 4 * scope.density)
        )
    }
}
