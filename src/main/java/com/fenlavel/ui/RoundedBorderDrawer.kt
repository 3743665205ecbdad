/*
 * Draws a view's content and then a border on top of it, and can be passed wherever a function
 * from ContentDrawScope to Unit is expected. Style, outline, path, stroke width and fallback path
 * are read from shared Ref holders at each draw, so whatever other code last stored in them
 * decides what is drawn. When the style is null, only the content is drawn. When both outline and
 * path are set, a solid stroke clipped to the path is drawn, then a dashed stroke clipped to the
 * bounds, each between a canvas save and restore. Otherwise the bounds rectangle is stroked.
 */
package com.fenlavel.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/**
 * Every Ref field is read inside invoke, so values stored after construction take effect on the
 * next draw; outline, dashOn and dashOff are fixed at construction.
 */
class RoundedBorderDrawer(
    private val styleRef: Ref.ObjectRef<DrawStyle?>,
    private val outlineRef: Ref.ObjectRef<Outline?>,
    private val pathRef: Ref.ObjectRef<Path?>,
    private val brush: Brush,
    private val strokeWidth: Ref.FloatRef,
    private val fallbackPathRef: Ref.ObjectRef<Path?>,
    private val outline: Outline?,
    private val dashOn: Float,
    private val dashOff: Float,
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(drawScope: ContentDrawScope) {
        // Content is drawn first so every border stroke lands over it.
        drawScope.drawContent()
        val styleVal = styleRef.element
        if (styleVal != null) {
            val existingOutline = outlineRef.element
            val existingPath = pathRef.element

            if (existingOutline != null && existingPath != null) {
                // True only for a rounded outline whose four corners share one radius, which is
                // why the round-rect draws below pass only topLeftCornerRadius.
                val isGlassTab = existingOutline is Outline.Rounded &&
                        existingOutline.roundRect.isSimple

                // Solid stroke, clipped to the path (and inset for simple rounded outlines)
                val drawContext = drawScope.drawContext
                // The size is saved because inset changes the draw size, and canvas restore alone
                // does not put it back.
                val pathClipSave = drawContext.size
                drawContext.canvas.save()
                try {
                    // Clipping to the path cuts off any part of the stroke that falls outside the
                    // shape.
                    drawContext.transform.clipPath(existingPath)
                    if (isGlassTab) {
                        val inset = strokeWidth.element
                        // Insets by the full stroke width on every side: with width 4 the origin
                        // moves by 4 px and both dimensions shrink by 8 px.
                        drawContext.transform.inset(inset, inset)
                    }
                    if (isGlassTab) {
                        val rr = (outlineRef.element as Outline.Rounded).roundRect
                        drawScope.drawRoundRect(
                            brush = brush,
                            topLeft = Offset(rr.left, rr.top),
                            size = Size(rr.width, rr.height),
                            cornerRadius = rr.topLeftCornerRadius,
                            style = styleVal,
                        )
                    } else {
                        // If no fallback path is stored, the solid pass draws nothing.
                        fallbackPathRef.element?.let { fallbackPath ->
                            drawScope.drawPath(
                                path = fallbackPath,
                                brush = brush,
                                style = styleVal,
                            )
                        }
                    }
                } finally {
                    // Restoring in finally undoes the clip and inset even if a draw call throws.
                    drawContext.canvas.restore()
                    drawContext.size = pathClipSave
                }

                // Dashed stroke, clipped to the draw bounds
                val width = drawScope.size.width
                val height = drawScope.size.height
                val rectClipDrawContext = drawScope.drawContext
                val rectClipSave = rectClipDrawContext.size
                rectClipDrawContext.canvas.save()
                try {
                    // Intersect narrows the clip to the scope's own bounds.
                    rectClipDrawContext.transform.clipRect(0f, 0f, width, height, ClipOp.Intersect)
                    if (isGlassTab) {
                        // Geometry here comes from the constructor's outline, not from outlineRef.
                        val rr = (outline as Outline.Rounded).roundRect
                        // dashOn and dashOff are taken as dp and converted at the scope's density:
                        // 4 dp at density 2 gives 8 px.
                        val onPx = with(drawScope) { Dp(dashOn).toPx() }
                        val offPx = with(drawScope) { Dp(dashOff).toPx() }
                        // Intervals alternate on and off lengths, and phase 0 starts the pattern
                        // with a dash.
                        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(onPx, offPx), phase = 0f)
                        // A Stroke of width 0 is drawn as a hairline.
                        val style = Stroke(width = 0f, pathEffect = pathEffect)
                        drawScope.drawRoundRect(
                            brush = brush,
                            topLeft = Offset(rr.left, rr.top),
                            size = Size(rr.width, rr.height),
                            cornerRadius = rr.topLeftCornerRadius,
                            alpha = 0f,
                            style = style,
                        )
                    } else {
                        // Same dp-to-pixel dash setup as the rounded branch, applied to the stored
                        // path.
                        val onPx = with(drawScope) { Dp(dashOn).toPx() }
                        val offPx = with(drawScope) { Dp(dashOff).toPx() }
                        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(onPx, offPx), phase = 0f)
                        val style = Stroke(width = 0f, pathEffect = pathEffect)
                        drawScope.drawPath(
                            path = existingPath,
                            brush = brush,
                            alpha = 0f,
                            style = style,
                        )
                    }
                } finally {
                    rectClipDrawContext.canvas.restore()
                    rectClipDrawContext.size = rectClipSave
                }
                // Returning here skips the bounds fallback below.
                return
            }

            // No outline or path available: stroke the bounds, inset by half the stroke width
            val drawPaddingRadius = (styleVal as Stroke).width
            val drawOffset = Offset(drawPaddingRadius / 2, drawPaddingRadius / 2)
            val drawSize = Size(
                drawScope.size.width - drawPaddingRadius,
                drawScope.size.height - drawPaddingRadius,
            )
            drawScope.drawRect(
                brush = brush,
                topLeft = drawOffset,
                size = drawSize,
                style = styleVal,
            )
        }
    }
}
