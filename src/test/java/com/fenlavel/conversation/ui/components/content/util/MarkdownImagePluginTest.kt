package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.request.ImageRequest
import io.noties.markwon.Markwon
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolverDef
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The images of rendered HTML, loaded into Markwon's async drawables through Coil. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarkdownImagePluginTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun anImageTheLoaderAlreadyHoldsIsShown() {
        val png = File(context.cacheDir, "emote.png")
        png.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(png).toString()
        val imageLoader = ImageLoader(context)
        // Shown once before (an emote used twice), so it is in the loader's memory cache.
        runBlocking { imageLoader.execute(ImageRequest.Builder(context).data(uri).build()) }
        val loader = Markwon.builder(context).usePlugin(MarkdownImagePlugin(context, imageLoader)).build()
            .configuration().asyncDrawableLoader()

        val drawable = AsyncDrawable(uri, loader, ImageSizeResolverDef(), null)
        drawable.setCallback2(object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {}
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawable.hasResult())
    }
}
