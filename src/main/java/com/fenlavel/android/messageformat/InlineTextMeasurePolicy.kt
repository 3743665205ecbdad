/*
 * Measures text content and an optional trailing child, then picks one of two arrangements. If the
 * text's last line plus the trailing width and leadingSpacing fits in the maximum width, both
 * share a row and SameRowPlacementBlock places them. Otherwise RowPlacementBlock puts the trailing
 * child below, separated by trailingSpacing.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import kotlin.math.ceil
import kotlin.math.max

// 末行放得下 trailing 时同排；装不下时 flow 成 text 行 + trailing 下方一行
class InlineTextMeasurePolicy(
    private val textLayout: TextLayoutResult,
    private val useMaxLineBounds: Boolean,
    private val leadingSpacing: Int,
    private val trailingSpacing: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // With no children the layout is empty, 0 by 0.
        val contentMeasurable = measurables.firstOrNull() ?: return layout(0, 0) {}
        val trailingMeasurable = measurables.getOrNull(1)

        val contentPlaceable = contentMeasurable.measure(constraints)
        val trailingPlaceable = trailingMeasurable?.measure(constraints)

        val lineCount = textLayout.lineCount
        val contentLastLineWidth = if (lineCount > 0) {
            ceil(textLayout.getLineRight(lineCount - 1)).toInt()
        } else {
            0
        }

        // For example, a last line ending at 120.3 rounds up to 121, and a 40 px trailing child
        // with leadingSpacing 8 makes 169 needed. A zero-width child adds nothing, not even
        // spacing.
        val trailingWidth = trailingPlaceable?.width?.takeIf { it > 0 }?.plus(leadingSpacing) ?: 0
        val totalWidthNeeded = contentLastLineWidth + trailingWidth

        val layoutWidth = constraints.maxWidth
        val availableWidth = layoutWidth

        // useMaxLineBounds swaps the placeable width for the widest line's right edge, so the row
        // width follows the text lines.
        val contentWidth = if (useMaxLineBounds && lineCount > 0) {
            (0 until lineCount).maxOf { lineIndex ->
                ceil(textLayout.getLineRight(lineIndex)).toInt()
            }
        } else {
            contentPlaceable.width
        }

        return if (availableWidth >= totalWidthNeeded) {
            val finalWidth = max(contentWidth, totalWidthNeeded)
            val finalHeight = max(contentPlaceable.height, trailingPlaceable?.height ?: 0)

            layout(finalWidth, finalHeight, placementBlock = SameRowPlacementBlock(contentPlaceable, trailingPlaceable, finalWidth))
        } else {
            val width = max(contentWidth, trailingPlaceable?.width ?: 0)
            // Below the text, content 60, trailing 20 and spacing 4 give a height of 84; a
            // zero-height trailing child adds no gap.
            val height = contentPlaceable.height + if (trailingPlaceable != null && trailingPlaceable.height > 0) {
                trailingPlaceable.height + trailingSpacing
            } else {
                0
            }

            layout(width, height, placementBlock = RowPlacementBlock(contentPlaceable, trailingPlaceable, width, trailingSpacing))
        }

    }
}
