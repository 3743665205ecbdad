package com.fenlavel.util

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.BeeperSendMessageService
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.media.AttachmentRepository
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber
import java.io.File
import java.util.Random

/** A large image sent into a chat: after its upload the send service stores a smaller local thumbnail of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SentImageThumbnailTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun anImageOverOneMebibyteGetsADownsampledThumbnail() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        awaitOwnWipe { koin.get<UserManager>() }
        val random = Random(1)
        val photo = Bitmap.createBitmap(IntArray(2400 * 1200) { random.nextInt() or (0xFF shl 24) }, 2400, 1200, Bitmap.Config.ARGB_8888)
        val file = File(context.cacheDir, "photo.jpg")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        assertTrue(file.length() > 1_048_576)
        val uploaded = AttachmentDownload(
            uri = "mxc://localhost/photo", localUri = Uri.fromFile(file).toString(), progress = 1.0, downloaded = true,
            mimeType = "image/jpeg", relatedAttachmentMessageIds = emptyList(),
        )

        val stored = koin.get<BeeperSendMessageService>().addThumbnail(uploaded, file)

        val thumbnail = BitmapFactory.decodeFile(Uri.parse(stored.localGeneratedThumbnailUri).path)
        // Decoded at a sample size that brings it near the large thumbnail size (1024x768): half of 2400x1200.
        assertEquals(1200 to 600, thumbnail.width to thumbnail.height)
        assertEquals(stored, koin.get<AttachmentRepository>().getAttachmentById("mxc://localhost/photo"))
    }
}
