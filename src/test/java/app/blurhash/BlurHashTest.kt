package app.blurhash

import android.graphics.Bitmap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private fun Bitmap.pixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }

    @Test
    fun aCachedDecodeReusesOnlyTheTableBuiltForItsOwnWidthAndComponentCount() {
        // A 3x3 hash decoded 4 wide leaves a 4 x 3 cosine table; a 4x3 hash decoded 3 wide needs a 3 x 4 one.
        val photo = Bitmap.createBitmap(IntArray(8 * 8) { if (it % 8 < 4) 0xFF000000.toInt() else -1 }, 8, 8, Bitmap.Config.ARGB_8888)
        BlurHash.decodeBlurHash(4, 3, 0, BlurHash.encodeBlurHash(photo))
        val cached = BlurHash.decodeBlurHash(3, 3, 0x10, "LEHV6nWB2yk8pyo0adR*.7kCMdnj")!!
        val fresh = BlurHash.decodeBlurHash(3, 3, 0, "LEHV6nWB2yk8pyo0adR*.7kCMdnj")!!
        assertArrayEquals(fresh.pixels(), cached.pixels())
    }

    @Test
    fun aPhotoDarkOnTheLeftAndLightOnTheRightKeepsItsContrastThroughTheHash() {
        val photo = Bitmap.createBitmap(IntArray(16 * 16) { if (it % 16 < 8) 0xFF000000.toInt() else -1 }, 16, 16, Bitmap.Config.ARGB_8888)
        val placeholder = BlurHash.decodeBlurHash(16, 4, 0, BlurHash.encodeBlurHash(photo))!!
        val left = placeholder.getPixel(1, 2) and 0xff
        val right = placeholder.getPixel(14, 2) and 0xff
        assertTrue("left $left, right $right", right - left > 100)
    }
}
