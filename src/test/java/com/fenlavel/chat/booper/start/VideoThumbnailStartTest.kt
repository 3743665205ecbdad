package com.fenlavel.chat.booper.start

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import coil3.ImageLoader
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sdk.BeeperAPI
import sdk.Sdk

/**
 * A video another user sends shows its thumbnail in the opened chat: the bubble asks for the
 * thumbnail's download, and once it is downloaded (as the workerless manager runs it) the bubble
 * draws it (decoded into the chat's media image cache under the bubble's key).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoThumbnailStartTest {
    private var bob: BeeperAPI? = null

    @After
    fun stopBob() {
        runCatching { bob?.stop() }
    }

    @Test
    fun aReceivedVideoShowsItsThumbnail() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val thumb = File(dir, "clip-thumb.png").apply { outputStream().use { Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val video = File(dir, "clip.mp4").apply { writeBytes(ByteArray(4096)) }
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val thumbMxc = runBlocking {
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
            sdk.awaitSdkString { bob.joinRoom(room, null, it) }
            val videoMxc = sdk.awaitSdkString { sdk.api.beginFileUpload(video.path, true, it) }
            sdk.awaitSdkJson { sdk.api.completeFileUpload(videoMxc, video.path, "clip.mp4", "video/mp4", null, it) }
            val thumbMxc = sdk.awaitSdkString { sdk.api.beginFileUpload(thumb.path, true, it) }
            sdk.awaitSdkJson { sdk.api.completeFileUpload(thumbMxc, thumb.path, "clip-thumb.png", "image/png", null, it) }
            val info = """{"mimetype":"video/mp4","w":640,"h":360,"size":4096,"thumbnail_url":"$thumbMxc",""" +
                """"thumbnail_info":{"mimetype":"image/png","w":640,"h":360,"size":${thumb.length()}}}"""
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.video","body":"clip.mp4","url":"$videoMxc","info":$info}}"""
            sdk.awaitSdkJson { bob.sendEvent(message.toByteArray(), null, it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            thumbMxc
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "clip.mp4" in descriptions(it) }
        // The bubble asked for its thumbnail's download; it runs as the workerless manager runs it.
        val repository = koin.get<AttachmentRepository>()
        awaitValue { repository.getAttachmentById(thumbMxc) }
        val result = runBlocking {
            AttachmentDownloadWorker.download(WorkManagerImpl.getInstance(koin.get()), thumbMxc, null, AttachmentDownloadLaunchReason.ATTEMPT_RENDER, object : KoinComponent {})
        }
        assertEquals(WorkResult.Success, result)
        val local = runBlocking { repository.getAttachmentById(thumbMxc)!!.localUri!! }
        val images = koin.get<ImageLoader>(named("media"))
        awaitNode(decor) { images.memoryCache?.keys.orEmpty().any { it.key == "$local#0" } }
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
