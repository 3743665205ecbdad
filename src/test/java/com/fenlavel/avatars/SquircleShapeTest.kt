package com.fenlavel.avatars

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquircleShapeTest {
    private fun outline(shape: SquircleShape) =
        shape.createOutline(Size(100f, 100f), LayoutDirection.Ltr, Density(1f)) as Outline.Generic

    @Test
    fun squircleAvatarsFillTheirBoxBetweenCircleAndSquare() {
        val squircle = outline(SquircleShape())
        assertEquals(Rect(0f, 0f, 100f, 100f), squircle.bounds)
        // Near a corner, (90, 90) lies outside the circle (exponent 2) but inside the squircle.
        val nearCorner = Rect(Offset(89.5f, 89.5f), Size(1f, 1f))
        val circle = outline(SquircleShape(exponent = 2f))
        assertTrue(squircle.path.isInside(nearCorner))
        assertFalse(circle.path.isInside(nearCorner))
    }

    private fun androidx.compose.ui.graphics.Path.isInside(rect: Rect): Boolean {
        val probe = androidx.compose.ui.graphics.Path().apply { addRect(rect) }
        val inside = androidx.compose.ui.graphics.Path()
        inside.op(probe, this, androidx.compose.ui.graphics.PathOperation.Difference)
        return inside.isEmpty
    }
}
