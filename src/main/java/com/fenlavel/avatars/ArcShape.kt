package com.fenlavel.avatars

import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * An arc of a circle drawn between [startAngle] and [sweepAngle].
 *
 * Angles are in _degrees_ (so the full circle would range from 0 to 360 degrees).
 *
 * The arc will begin at [startAngle] and sweep clockwise by [sweepAngle] number of degrees.
 *
 * For example, when for a circle's Shape, a start angle of 0 and a sweep angle of 90 degrees
 * produces a quarter circle.
 */
class ArcShape(val startAngle: Float, val sweepAngle: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path = Path()
        // Starting at the centre makes a pie wedge: arcTo draws a line from here to the arc's
        // start, and close() returns here.
        path.moveTo(size.width / 2f, size.height / 2f)
        val oval = RectF()
        oval.set(0f, 0f, size.width, size.height)
        // With forceMoveTo false that line is kept. With true, the arc would start a new contour
        // and only fill to its chord.
        path.asAndroidPath().arcTo(oval, startAngle, sweepAngle, false)
        path.close()

        return Outline.Generic(path)
    }
}
