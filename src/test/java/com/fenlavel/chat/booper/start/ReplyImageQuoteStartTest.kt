package com.fenlavel.chat.booper.start

import android.graphics.Bitmap
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import coil.Coil
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.AttachmentDownloadWorker
import com.fenlavel.chat.booper.core.work.WorkResult
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A reply to an image quotes the image: the quote draws the picture the sync's download stored
 * (decoded into the image loader the quote draws with, under its local file).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReplyImageQuoteStartTest {
    @Test
    fun aReplyToAnImageShowsTheImageInItsQuote() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "sunset.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val mxc = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val mxc = sdk.awaitSdkString { sdk.api.beginFileUpload(picture.path, true, it) }
            sdk.awaitSdkJson { sdk.api.completeFileUpload(mxc, picture.path, "sunset.png", "image/png", null, it) }
            val image = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.image","body":"sunset.png","url":"$mxc",""" +
                """"info":{"mimetype":"image/png","w":64,"h":48,"size":${picture.length()}}}}"""
            val sent = sdk.awaitSdkString { sdk.api.sendEvent(image.toByteArray(), "t1", it) }
            val eventId = Regex("\"event_id\":\"([^\"]+)\"").find(sent)!!.groupValues[1]
            val reply = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"Lovely",""" +
                """"m.relates_to":{"m.in_reply_to":{"event_id":"$eventId"}}}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(reply.toByteArray(), "t2", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            mxc
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Plans" in texts(it) }
        // The sync tracked the picture for download; it runs as WorkManager runs it.
        val repository = koin.get<AttachmentRepository>()
        awaitValue { repository.getAttachmentById(mxc) }
        val result = runBlocking {
            AttachmentDownloadWorker.download(WorkManagerImpl.getInstance(koin.get()), mxc, null, AttachmentDownloadLaunchReason.INCOMING_MESSAGE, object : KoinComponent {})
        }
        assertEquals(WorkResult.Success, result)
        val local = Uri.parse(runBlocking { repository.getAttachmentById(mxc)!!.localUri!! }).path!!
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "Lovely" in texts(it) }
        // The quote's image (coil's singleton loader, as the quote's AsyncImage takes it) decoded the downloaded file.
        val images = Coil.imageLoader(RuntimeEnvironment.getApplication())
        awaitNode(decor) { images.memoryCache?.keys.orEmpty().any { local in it.key } }
    }
}
