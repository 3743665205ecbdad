package com.fenlavel.media.image

import androidx.test.core.app.ApplicationProvider
import coil3.DrawableImage
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import com.github.penfeizhou.animation.apng.APNGDrawable
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32

/** The image loader's APNG decoder: chosen for a PNG whose acTL chunk comes before its image data, not for a still PNG. */
@RunWith(RobolectricTestRunner::class)
class ApngDecoderTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun png(vararg chunks: Pair<String, ByteArray>): File {
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        out.write(pngSignature.toByteArray())
        for ((type, data) in chunks) {
            out.writeInt(data.size)
            out.write(type.toByteArray())
            out.write(data)
            out.writeInt(CRC32().apply { update(type.toByteArray()); update(data) }.value.toInt())
        }
        return File.createTempFile("image", ".png").apply { writeBytes(bytes.toByteArray()) }
    }

    private fun decoderFor(file: File) = ApngDecoder.Factory().create(
        SourceFetchResult(ImageSource(file.toOkioPath(), FileSystem.SYSTEM), "image/png", DataSource.DISK),
        Options(context),
        ImageLoader(context),
    )

    @Test
    fun anAnimatedPngDecodesToAnAnimationAndAStillPngIsLeftToTheOthers() = runBlocking {
        val header = "IHDR" to byteArrayOf(0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0)
        val animated = png(header, "acTL" to byteArrayOf(0, 0, 0, 2, 0, 0, 0, 0), "IDAT" to ByteArray(4), "IEND" to ByteArray(0))
        val still = png(header, "IDAT" to ByteArray(4), "acTL" to ByteArray(8), "IEND" to ByteArray(0))

        val decoder = decoderFor(animated)
        assertTrue(decoder is ApngDecoder)
        assertTrue((decoder!!.decode()!!.image as DrawableImage).drawable is APNGDrawable)
        assertNull(decoderFor(still))
    }
}
