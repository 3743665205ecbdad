package com.fenlavel.media.image

import coil3.decode.ImageSource
import coil3.request.Options
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LottieDecoderTest {
    private fun decode(text: String) = runBlocking {
        val file = File.createTempFile("anim", ".json").apply { writeText(text) }
        LottieDecoder(ImageSource(file.toOkioPath(), FileSystem.SYSTEM), Options(ApplicationProvider.getApplicationContext())).decode()
    }

    @Test
    fun lottieJsonDecodesAtItsSizeAndOtherFilesDoNot() {
        val result = decode("""{"v":"5.5.7","fr":30,"ip":0,"op":60,"w":120,"h":80,"layers":[]}""")
        assertEquals(120, result!!.image.width)
        assertEquals(80, result.image.height)
        assertNull(decode("GIF89a not an animation"))
    }
}
