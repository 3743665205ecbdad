/*
 * Averages the red, green and blue channels over every pixel of a bitmap-backed drawable. It
 * returns null for a null or non-bitmap drawable, or when an IllegalArgumentException is thrown
 * during the pass.
 */
package com.fenlavel.util


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.activity.compose.d0_2
import androidx.activity.compose.k
import androidx.compose.ui.graphics.e0_2
import qs.a_2

/**
 * Calulates the average color from a bitmap
 *
 * @param drawable The drawable you want to take the average color of
 */
fun getAverageColor(drawable: Drawable?): e0_2? {
    if (drawable !is BitmapDrawable) {
        a_2.a.m("ColorTools")
        a_2.a.k("Not able to get an average color for a null drawable, or one that isn't a bitmap")
        return null
    }

    // The start time is used only for the elapsed-time message after the loops.
    val startTime = System.currentTimeMillis()
    a_2.a.j("Calculating average color from drawable")

    return try {
        // Running channel sums are held as longs, so adding up to 255 per pixel over a large
        // bitmap does not overflow the way an Int sum could.
        val sumColor = longArrayOf(0L, 0L, 0L)
        val bitmap = drawable.getBitmap()
        val totalNumberOfPixels =
            bitmap.getWidth() * bitmap.getHeight()
        for (y in 0 until bitmap.getHeight()) {
            for (x in 0 until bitmap.getWidth()) {
                val pixel =
                    bitmap.getPixel(x, y)
                // Shifting and masking splits the packed ARGB int into channels. For example,
                // 0xFF336699 gives red 0x33, green 0x66 and blue 0x99. Alpha is never read.
                sumColor[0] += (pixel shr 16 and 0xff).toLong() // Red
                sumColor[1] += (pixel shr 8 and 0xff).toLong() // Green
                sumColor[2] += (pixel and 0xff).toLong() // Blue
            }
        }
        a_2.a.j("End of average color from drawable ellapsed: ${System.currentTimeMillis() - startTime}ms")
        // Integer division truncates each mean. For example, red values 10 and 11 sum to 21, and
        // 21 / 2 gives 10. The three means are passed with 255 as the fourth argument.
        val averageColor = d0_2.k(
            (sumColor[0] / totalNumberOfPixels).toInt(),
            (sumColor[1] / totalNumberOfPixels).toInt(),
            (sumColor[2] / totalNumberOfPixels).toInt(),
            255
        )
        e0_2(averageColor)
    } catch (e: IllegalArgumentException) {
        a_2.a.m("ColorTools")
        a_2.a.e(e, "Exception on averageColorFromDrawable for measures ${drawable.getBitmap().getWidth()}x${drawable.getBitmap().getHeight()}")
        null
    }
}
