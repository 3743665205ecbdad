/*
 * Builds the drawWithCache block for a dashed border. It resolves the shape's outline at the
 * current size, converts stroke width and dash intervals to pixels, and prepares a Stroke. For
 * non-rectangular outlines it also prepares an inset outline and paths. Everything is handed to
 * RoundedBorderDrawer through onDrawWithContent, so this work reruns only when the cache is
 * rebuilt, not on every frame.
 */
package com.fenlavel.ui

import android.graphics.DashPathEffect
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class DashedBorderDrawLambda(
    val shape: Shape,
    val strokeWidth: Dp,
    val dashLength: Float,
    val dashGap: Float,
    val brush: Brush,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        val outline = this.shape.createOutline(cacheDrawScope.size, cacheDrawScope.layoutDirection, cacheDrawScope)
        // A hairline width is drawn as a single pixel
        val strokeWidthPx = if (this.strokeWidth == Dp.Hairline) {
            1f
        } else {
            // For example, 2.dp at density 3 gives 6px.
            this.strokeWidth.value * cacheDrawScope.density
        }
        // These stay null or zero when the width or the smaller side is zero, and the drawer then
        // receives them as such.
        var insetOutline: Outline? = null
        var stroke: Stroke? = null
        var outlinePath: Path? = null
        var inset = 0f
        var insetPath: Path? = null
        if (strokeWidthPx > 0.0f && cacheDrawScope.size.minDimension > 0.0f) {
            if (outline is Outline.Rectangle) {
                // The intervals are dash then gap, scaled by density. Length 4 and gap 2 at
                // density 2 give 8px drawn and 4px skipped, with phase 0 starting at the path's
                // start.
                val intervals = floatArrayOf(
                    cacheDrawScope.density * dashLength,
                    cacheDrawScope.density * dashGap
                )
                val effect = DashPathEffect(intervals, 0.0f).toComposePathEffect()
                stroke = Stroke(
                    width = strokeWidthPx,
                    pathEffect = effect
                )
            } else {
                // Non-rectangular outlines use a wider stroke along an outline inset from the bounds
                val adjustedStroke = strokeWidthPx * 1.2f
                // Inset works out to 0.4 of the width. A 10px width gives a 12px stroke and an
                // inset of 4, so the inset outline is 8px smaller in each dimension.
                inset = strokeWidthPx - adjustedStroke / 2f
                insetOutline = shape.createOutline(
                    Size(cacheDrawScope.size.width - inset * 2f, cacheDrawScope.size.height - inset * 2f),
                    cacheDrawScope.layoutDirection,
                    cacheDrawScope
                )
                val intervals = floatArrayOf(
                    cacheDrawScope.density * dashLength,
                    cacheDrawScope.density * dashGap
                )
                val effect = DashPathEffect(intervals, 0.0f).toComposePathEffect()
                stroke = Stroke(
                    width = adjustedStroke,
                    pathEffect = effect
                )
                // A rounded outline gets a new path from its round rect and a generic one reuses
                // the shape's path. Any other outline leaves outlinePath null.
                if (outline is Outline.Rounded) {
                    outlinePath = Path().apply {
                        addRoundRect(outline.roundRect)
                    }
                } else {
                    if (outline is Outline.Generic) {
                        outlinePath = outline.path
                    }
                }
                // Only a round rect whose corners are not all equal gets a path here; a simple one
                // leaves insetPath null. Translating by the inset centres the smaller outline in
                // the full bounds.
                if (insetOutline is Outline.Rounded && !insetOutline.roundRect.isSimple) {
                    insetPath = Path().apply {
                        addRoundRect(insetOutline.roundRect)
                        translate(Offset(inset, inset))
                    }
                } else {
                    if (insetOutline is Outline.Generic) {
                        insetPath = Path().apply {
                            // Copying with an offset leaves the shape's own path unmoved.
                            addPath(insetOutline.path, Offset(inset, inset))
                        }
                    }
                }
            }
        }
        // The stroke is passed as a nullable DrawStyle, and the inset is wrapped in a FloatRef.
        return cacheDrawScope.onDrawWithContent(
            RoundedBorderDrawer(objectRef<DrawStyle?>(stroke), objectRef(insetOutline), objectRef(outlinePath), brush, Ref.FloatRef().also { it.element = inset }, objectRef(insetPath), outline, dashLength, dashGap)
        )
    }
}

/** The drawer reads its values through refs, as the lambda captured them. */
private fun <T> objectRef(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value }
