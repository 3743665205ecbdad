package com.fenlavel.chat.booper.start

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.AttachmentDownloadWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.ImageMessageContentEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An image message whose media is on the server (the upload's mxc:// path) shows in the opened
 * chat: its bubble downloads the picture through the SDK into the attachment cache.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ImageMessageStartTest {
    @Test
    fun anImageFromTheServerIsDownloadedWhenTheChatShowsIt() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "sunset.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val (roomId, mxc) = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val upload = sdk.awaitSdkString { sdk.api.beginFileUpload(picture.path, true, it) }
            sdk.awaitSdkJson { sdk.api.completeFileUpload(upload, picture.path, "sunset.png", "image/png", null, it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room to upload
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The room's newest message is the uploaded picture (stored as the sync stores an m.image).
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            messageDao.insert(synced.copy(
                id = 0, originalId = "\$image", echoInfo = null, type = MessageContentType.IMAGE, order = synced.order + 1,
                timestamp = synced.timestamp + 1, textContent = null,
                imageContent = ImageMessageContentEntity("sunset.png", mxc, "image/png", 64, 48, null, null, null, false, false, null, null, picture.length()),
            ))
            // Its media, tracked for download as the sync's attachment rows are.
            koin.get<AttachmentRepository>().put(AttachmentDownload(uri = mxc, mimeType = "image/png", size = picture.length(), relatedAttachmentMessageIds = listOf("\$image")))
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "sunset.png" in descriptions(it) }
        // The bubble's attachment view model enqueued the picture's download: run as WorkManager runs it
        // (the app's worker factory, the request's input), it fetches the picture from the server.
        val context = RuntimeEnvironment.getApplication()
        val workManager = WorkManager.getInstance(context)
        awaitNode(decor) { workManager.getWorkInfosByTag("AttachmentDownloadWorker").get().isNotEmpty() }
        val work = workManager.getWorkInfosByTag("AttachmentDownloadWorker").get().single()
        val input = runBlocking(Dispatchers.IO) { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }
        val result = runBlocking {
            TestListenableWorkerBuilder<AttachmentDownloadWorker>(context, input).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        assertEquals(ListenableWorker.Result.success(), result)
        val stored = runBlocking { koin.get<AttachmentRepository>().getAttachmentById(mxc) }?.localUri
        assertEquals(picture.length(), File(stored!!.removePrefix("file://")).length())
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
