package app.ui.bubble

import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.verticalPadding

/**
 * Bubble shape with a pointed tail notch below the bottom edge.
 */
class BubbleNotchShape(
    private val radius: Float,
    private val isRightSide: Boolean,
) : Shape {
    private val gapSize = 8f // width of the tail base on the inner side
    private val tailSize = 10f // horizontal offset of the tail tip from its anchor

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val tailDepth = with(density) { verticalPadding.toPx() }
        val gapPx = with(density) { gapSize.dp.toPx() }
        val tailPx = with(density) { tailSize.dp.toPx() }

        val w = size.width
        val h = size.height
        // Capped at half the height so the top and bottom arcs never overlap.
        val r = with(density) { radius.dp.toPx() }.coerceAtMost(h / 2)

        // Use a slightly inset multiplier to avoid hugging the extreme.
        val edgeOffset =
            if (isRightSide) {
                val naturalAnchor = w * 0.98f
                // This keeps anchor = edgeOffset + tailPx at most w - r, so the tip never passes
                // the corner. For example, w = 200, r = 30, tailPx = 20 gives 196 against 150, so
                // 150 and an anchor of 170.
                val maxAnchor = w - r - tailPx
                if (naturalAnchor > maxAnchor) maxAnchor else naturalAnchor
            } else {
                val naturalAnchor = w * 0.02f
                // Mirror rule: the anchor stays at least r, clear of the bottom-left arc.
                val minAnchor = r + tailPx
                if (naturalAnchor < minAnchor) minAnchor else naturalAnchor
            }

        val anchor = if (isRightSide) edgeOffset + tailPx else edgeOffset - tailPx

        // Points along bottom edge where tail attaches
        val tailBaseLeft =
            if (isRightSide) {
                // One base point equals the tip's x, so the notch's outer side is vertical.
                edgeOffset - gapPx
            } else {
                anchor
            }
        val tailBaseRight =
            if (isRightSide) {
                anchor
            } else {
                edgeOffset + gapPx
            }
        val tailTipX = anchor

        // The tip drops below the given size by the vertical padding, outside the shape's bounds.
        val tailTipY = h + tailDepth
        val contentBottom = h

        val path =
            Path().apply {
                val androidPath = asAndroidPath()

                // Top edge + top corners
                moveTo(r, 0f)
                lineTo(w - r, 0f)
                androidPath.arcTo(RectF(w - 2 * r, 0f, w, 2 * r), 270f, 90f, false)

                // Right edge to bottom corner
                lineTo(w, h - r)
                androidPath.arcTo(RectF(w - 2 * r, h - 2 * r, w, h), 0f, 90f, false)

                // Tail notch attaches to the bottom
                lineTo(tailBaseRight, contentBottom)
                lineTo(tailTipX, tailTipY)
                lineTo(tailBaseLeft, contentBottom)
                lineTo(r, contentBottom)

                // Bottom-left corner, left edge, and close
                androidPath.arcTo(RectF(0f, h - 2 * r, 2 * r, h), 90f, 90f, false)
                lineTo(0f, r)
                androidPath.arcTo(RectF(0f, 0f, 2 * r, 2 * r), 180f, 90f, false)
                close()

            }

        return Outline.Generic(path)
    }
}
