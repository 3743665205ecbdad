package com.fenlavel.chat.booper.settings.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PieSliceDrawerTest {
    private class Arc(val start: Float, val sweep: Float, val color: Color)

    private class RecordingCanvas(inner: Canvas) : Canvas by inner {
        val arcs = mutableListOf<Arc>()

        override fun drawArc(
            left: Float, top: Float, right: Float, bottom: Float,
            startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint,
        ) {
            arcs += Arc(startAngle, sweepAngle, paint.color)
        }
    }

    @Test
    fun storageChartSlicesSweepTheirShareInTheirColour() {
        // The storage screen's ring: each kind of data takes its share of 360 degrees, in list
        // order, drawn in its own colour.
        val slices = listOf(
            DataPoint("media", 1, 25L, Color.Red),
            DataPoint("files", 2, 75L, Color.Blue),
        )
        val canvas = RecordingCanvas(Canvas(android.graphics.Canvas()))
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, canvas, Size(100f, 100f)) {
            PieSliceDrawer(slices, 100f, 4f).invoke(this)
        }

        assertEquals(2, canvas.arcs.size)
        assertEquals(0f, canvas.arcs[0].start, 0.01f)
        assertEquals(90f, canvas.arcs[0].sweep, 0.01f)
        assertEquals(Color.Red, canvas.arcs[0].color)
        assertEquals(90f, canvas.arcs[1].start, 0.01f)
        assertEquals(270f, canvas.arcs[1].sweep, 0.01f)
        assertEquals(Color.Blue, canvas.arcs[1].color)
    }
}
