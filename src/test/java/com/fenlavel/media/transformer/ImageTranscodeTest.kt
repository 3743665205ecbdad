package com.fenlavel.media.transformer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A picture attached to a room that takes JPEG up to 100 px wide: decoded, resized and transcoded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageTranscodeTest {
    // Under the test JVM the transform's file I/O (native graphics) reads java.io.FileDescriptor.fd, which Java 17
    // keeps closed without --add-opens java.base/java.io=ALL-UNNAMED in surefire's argLine (apk/pom.xml).
    @Test
    fun aWidePngIsScaledIntoTheRoomsLimitsAsJpeg() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val source = File(context.cacheDir, "photo.png")
        source.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val features = FileFeatures(mapOf("image/jpeg" to CapabilitySupportLevel.FullySupported), maxWidth = 100, maxSize = 10L)

        val state = MediaTransformer.transform(Uri.fromFile(source), source.length(), "photo.png", "image/png", false, features, context)
            .first { it is TransformState.Done } as TransformState.Done

        // The transformer's log lines (broadcast to the app's log receiver) say why it failed.
        val log = shadowOf(context as Application).broadcastIntents.map { it.getStringExtra("message") }
        assertTrue(log.toString(), state.result is TransformResult.Success)
        val result = state.result as TransformResult.Success
        assertEquals("image/jpeg", result.newMimetype)
        assertEquals("photo.jpg", result.newFilename)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(result.uri.path, options)
        assertEquals(100 to 50, options.outWidth to options.outHeight)
        assertEquals("image/jpeg", options.outMimeType)
    }
}
