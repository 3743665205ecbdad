package app.blurhash

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlurHashTest {
    @Test
    fun aSolidPhotoEncodesItsColourAsTheHashAverageWhichDecodesBack() {
        val colour = 0xFF3366CC.toInt()
        val photo = Bitmap.createBitmap(IntArray(16 * 16) { colour }, 16, 16, Bitmap.Config.ARGB_8888)
        val hash = BlurHash.encodeBlurHash(photo)
        assertEquals(22, hash.length)
        assertEquals(0x3366CC, Base83.decodeBase83(hash, 2, 6))
        // Its average colour alone (a 1x1 hash) decodes to a bitmap of that colour.
        val placeholder = BlurHash.decodeBlurHash(3, 3, 0, "00" + hash.substring(2, 6))!!
        assertEquals(colour, placeholder.getPixel(1, 2))
    }

    @Test
    fun aHashWhoseLengthDisagreesWithItsSizeDigitGivesNoBitmap() {
        assertNull(BlurHash.decodeBlurHash(4, 4, 0, "LEHV6nWB2yk8"))
    }
}
