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

/** Bubble shape with a double-curved tail below the bottom edge. */
class BubbleTailShape(
    private val radius: Float,
    private val isRightSide: Boolean,
) : Shape {
    private val tailHeight = 8f // half-width of the tail base
    private val tailGap = 4f // horizontal offset of the tail tip from its anchor

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val vertPad = with(density) { verticalPadding.toPx() }
        val tH = with(density) { tailHeight.dp.toPx() }
        val tG = with(density) { tailGap.dp.toPx() }

        val w = size.width
        val h = size.height
        // Capped at half the height so the top and bottom arcs never overlap. For example, 20dp at
        // density 2 gives 40px, but h = 60 caps r at 30.
        val r = with(density) { radius.dp.toPx() }.coerceAtMost(h / 2)

        // Anchor the tail near the outer edge
        val edgeOffset =
            if (isRightSide) {
                // The anchor is the smaller of 98% of the width and the corner limit. For example,
                // w = 200, r = 20, tH = 16 gives 196 against 174, so 174.
                val naturalAnchor = w * 0.98f // Start slightly inset
                val maxAnchor = w - r * 0.5f - tH // Hard constraint for corners

                if (naturalAnchor > maxAnchor) maxAnchor else naturalAnchor
            } else {
                val naturalAnchor = w * 0.02f
                // Keeps the tail base at least half a radius plus the base half-width from the
                // left edge.
                val minAnchor = r * 0.5f + tH

                if (naturalAnchor < minAnchor) minAnchor else naturalAnchor
            }

        // The tip sits tG further outward than the anchor, so the tail leans away from the bubble.
        val anchor = if (isRightSide) edgeOffset + tG else edgeOffset - tG

        // Bottom-right corner radius, limited by the space beside the tail
        val base1 =
            if (isRightSide) {
                // Because edgeOffset is at most w - r/2 - tH, this limit is never below r/2, so
                // base1 stays within [r/2, r].
                val max = w - (edgeOffset + tH)
                if (r > max) max else r
            } else {
                r
            }

        // Bottom-left corner radius, limited by the space beside the tail
        val base2 =
            if (isRightSide) {
                r
            } else {
                // The same bound applies on this side: edgeOffset is at least r/2 + tH, so base2
                // stays within [r/2, r].
                val max = edgeOffset - tH
                if (r > max) max else r
            }

        val t1 = edgeOffset + tH
        val t2 = edgeOffset - tH
        val contentBottom = h
        // The tip lies vertPad below the given size, so the outline reaches outside the shape's
        // bounds.
        val tailBottom = h + vertPad
        // How far the inner control points of the tail curves drop below their anchors
        val ctrlDrop = vertPad * 0.6f

        val path =
            Path().apply {
                // The Android path's arcTo is used with forceMoveTo false, so each arc joins the
                // current point with a straight line. Angles are degrees, clockwise from +x in
                // y-down space.
                val androidPath = asAndroidPath()

                moveTo(r, 0f)
                lineTo(w - r, 0f)
                androidPath.arcTo(RectF(w - 2 * r, 0f, w, 2 * r), 270f, 90f, false)

                // -- Right Edge --
                var rightBottomDepth = h - r
                if (rightBottomDepth < 0) rightBottomDepth = 0f

                val tipX = anchor
                val tipY = tailBottom

                if (isRightSide) {
                    // The curve into the tail may not start above the bottom-right corner area
                    val cornerSafeDepth = rightBottomDepth

                    val defStartDepth = 2.1f * base1
                    // The start depth is clamped to h - r so the curve never starts above where
                    // the top-right arc ends. For example, base1 = 30 and h = 60 give 63 against
                    // 30, so startY = 30.
                    val startY = contentBottom - (if (defStartDepth > cornerSafeDepth) cornerSafeDepth else defStartDepth)
                    val startX = w

                    lineTo(startX, startY)

                    val ctrlDepth = 0.55f * base1
                    val ctrlX = w
                    val quadCtrlY = contentBottom - (if (ctrlDepth > cornerSafeDepth) cornerSafeDepth else ctrlDepth)

                    // Ends just inside the tail base and slightly above the bottom, where leg 1
                    // takes over.
                    quadraticBezierTo(ctrlX, quadCtrlY, t1 - (base1 * 0.55f), contentBottom - (base1 * 0.2f))

                    // Leg 1: from the tail base down to the tip
                    cubicTo(
                        t1 - (tH * 0.8f),
                        contentBottom,
                        tipX + (tH * 0.15f),
                        tipY,
                        tipX,
                        tipY,
                    )

                    // Leg 2: from the tip back up to the bottom edge
                    cubicTo(
                        tipX - (tH * 0.25f),
                        tipY + ctrlDrop,
                        t2 - (tH * 0.1f),
                        contentBottom + ctrlDrop,
                        t2 - (tH * 0.5f),
                        contentBottom,
                    )

                    // Bottom edge, then the bottom-left corner
                    lineTo(base2, contentBottom)
                    // On this side base2 equals r, so this is a full-radius corner.
                    androidPath.arcTo(RectF(0f, h - 2 * base2, 2 * base2, h), 90f, 90f, false)
                } else {
                    // Mirror case: a plain bottom-right corner, with the rounded lead-in moved to
                    // the left edge.
                    lineTo(w, h - r)

                    // Bottom-right corner
                    val cornerRadius = r
                    androidPath.arcTo(
                        RectF(w - cornerRadius * 2, contentBottom - cornerRadius * 2, w, contentBottom),
                        0f,
                        90f,
                        false,
                    )

                    lineTo(t1 + (tH * 0.5f), contentBottom)

                    // Leg 1: from the bottom edge down to the tip
                    cubicTo(
                        t1 + (tH * 0.1f),
                        contentBottom + ctrlDrop,
                        tipX + (tH * 0.25f),
                        tipY + ctrlDrop,
                        tipX,
                        tipY,
                    )

                    // Leg 2: from the tip back up to the tail base
                    cubicTo(
                        tipX - (tH * 0.15f),
                        tipY,
                        t2 + (tH * 0.8f),
                        contentBottom,
                        t2 + (base2 * 0.55f),
                        contentBottom - (base2 * 0.2f),
                    )

                    // Left Side: curve up to the left edge, kept within the corner area
                    val q1Depth = base2 * 0.55f
                    val q2Depth = base2 * 2.1f
                    val q1X = 0f
                    // Reuses h - r as the clamp, because the left edge also meets its top arc at y
                    // = r.
                    val q1Y = contentBottom - (if (q1Depth > rightBottomDepth) rightBottomDepth else q1Depth)
                    val q2X = 0f
                    val q2Y = contentBottom - (if (q2Depth > rightBottomDepth) rightBottomDepth else q2Depth)

                    quadraticBezierTo(q1X, q1Y, q2X, q2Y)
                }

                // Shared by both branches; both arrive on the left edge below y = r.
                lineTo(0f, r)
                androidPath.arcTo(RectF(0f, 0f, 2 * r, 2 * r), 180f, 90f, false)
                close()
            }

        return Outline.Generic(path)
    }
}
