/*
 * Builds a closed superellipse outline by sampling points around the box's centre and joining them
 * with straight lines. Each point's cosine and sine are raised to 2/exponent, with their signs
 * kept, and then scaled by the half-width and half-height, so the curve touches the midpoint of
 * every edge.
 */
package com.fenlavel.avatars

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/** A [Shape] that approximates a "squircle" (superellipse). */
data class SquircleShape(
    /** Higher = more square. Lower = more circular. 4 = squircle, 2 = circle, infinity = square. */
    val exponent: Float = 4f,
    val segments: Int = 48,
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val cx = size.width / 2f
        val cy = size.height / 2f
        val path = Path()

        // The range is inclusive, so there are segments + 1 points and the last point, at 2π,
        // lands on the first. Example with exponent 4 at t = π/4: |cos t| is 0.707, and 0.707^0.5
        // is 0.841, which puts x at cx + 0.841·cx. With exponent 2 it stays at 0.707, on the
        // circle.
        for (i in 0..segments) {
            val t = i.toFloat() / segments * 2f * PI.toFloat()
            val x = cx + sign(cos(t)) * abs(cos(t)).pow(2f / exponent) * cx
            val y = cy + sign(sin(t)) * abs(sin(t)).pow(2f / exponent) * cy

            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }

        path.close()

        return Outline.Generic(path)
    }
}
