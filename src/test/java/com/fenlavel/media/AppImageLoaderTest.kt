package com.fenlavel.media

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.fenlavel.chat.booper.BooperApplication
import com.github.penfeizhou.animation.apng.APNGDrawable
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32
import java.util.zip.Deflater

/** The app's image loaders (its Koin's avatars, media and reactions loaders) decode an animated PNG to an animation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class AppImageLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>().also { awaitUserManagerStart() }

    /** A one-frame, one-pixel APNG: IHDR, acTL, fcTL, IDAT, IEND. */
    private fun apng(): File {
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        fun chunk(type: String, data: ByteArray) {
            out.writeInt(data.size)
            out.write(type.toByteArray())
            out.write(data)
            out.writeInt(CRC32().apply { update(type.toByteArray()); update(data) }.value.toInt())
        }
        fun ints(vararg values: Int) = ByteArrayOutputStream().also { b -> DataOutputStream(b).run { values.forEach { writeInt(it) } } }.toByteArray()
        val pixels = ByteArray(64).let { buffer ->
            Deflater().run { setInput(byteArrayOf(0, 10, 20, 30, -1)); finish(); buffer.copyOf(deflate(buffer)) }
        }
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ints(1, 1) + byteArrayOf(8, 6, 0, 0, 0))
        chunk("acTL", ints(1, 0))
        chunk("fcTL", ints(0, 1, 1, 0, 0) + byteArrayOf(0, 1, 0, 10, 0, 0))
        chunk("IDAT", pixels)
        chunk("IEND", ByteArray(0))
        return File.createTempFile("sticker", ".png").apply { writeBytes(bytes.toByteArray()) }
    }

    @Test
    fun theAppsLoadersDecodeAnAnimatedPngToAnAnimation() = runBlocking {
        val file = apng()
        for (name in listOf("avatars", "media", "reactions")) {
            val loader = GlobalContext.get().get<ImageLoader>(named(name))
            val result = loader.execute(ImageRequest.Builder(context).data(file).build())
            assertTrue("$name: $result", (result as? SuccessResult)?.image?.asDrawable(context.resources) is APNGDrawable)
        }
    }
}
