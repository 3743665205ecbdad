package com.fenlavel.compose

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InboxImageStateHolderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun previewOf(file: File) = runBlocking {
        val holder = InboxImageStateHolder(Uri.fromFile(file).toString(), ImageLoader(context), context)
        withTimeout(10_000) { holder.readOnlyStateFlow.first { it != null } }
    }

    @Test
    fun aLocalImageShowsAsADrawableAndAnAnimationFileAsLottie() {
        val png = File(context.cacheDir, "preview.png")
        png.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(3, (previewOf(png) as PreviewContent.DrawablePreview).drawable.intrinsicWidth)

        // No image decodes from it, so the file is read as a Lottie animation.
        val lottie = File(context.cacheDir, "sticker.json")
        lottie.writeText("""{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[]}""")
        assertTrue(previewOf(lottie) is PreviewContent.LottiePreview)
    }
}
