package com.fenlavel.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColorToolsTest {
    @Test
    fun averageColourOfAnImageIsItsChannelMeansOpaque() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Half red and half blue: each channel mean truncates, 255 / 2 = 127.
        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        for (x in 0 until 4) for (y in 0 until 2) {
            bitmap.setPixel(x, y, if (x < 2) Color.RED else Color.BLUE)
        }
        val average = getAverageColor(BitmapDrawable(context.resources, bitmap))!!
        assertEquals(androidx.compose.ui.graphics.Color(127, 0, 127, 255), average)

        // Only bitmap drawables have pixels to average.
        assertNull(getAverageColor(ColorDrawable(Color.RED)))
    }
}
