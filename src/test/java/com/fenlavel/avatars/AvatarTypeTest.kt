package com.fenlavel.avatars

import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarTypeTest {
    @Test
    fun namesGiveInitialsAndAnAvatarNotDownloadedDrawsThePlaceholder() {
        val generated = AvatarTypes.fromNameAndUrl("blue sky", null) as AvatarType.GeneratedAvatar
        assertEquals('B' to 'S', generated.firstLetter to generated.secondLetter)

        // The image of a URL avatar that isn't downloaded yet is not fetched for a cached bitmap:
        // the placeholder is drawn inside the circle instead.
        val notDownloaded = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AttachmentRepository::class.java)) { _, m, _ ->
            if (m.name == "getAttachmentById") null else error("unexpected ${m.name}")
        } as AttachmentRepository
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val avatar = AvatarTypes.fromNameAndUrl("@alice:example.org", "mxc://example.org/a")
        val bitmap = runBlocking { avatar.asCachedBitmap(context, notDownloaded, ImageLoader(context)) }
        assertEquals(256 to 256, bitmap.width to bitmap.height)
        assertEquals(0, bitmap.getPixel(2, 2)) // outside the circle
        assertEquals(0xFFC4C7CE.toInt(), bitmap.getPixel(128, 128))
    }
}
