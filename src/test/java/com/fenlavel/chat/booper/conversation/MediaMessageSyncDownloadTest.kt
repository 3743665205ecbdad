package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.work.AttachmentDownloadWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.media.AttachmentRepository
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** A file, an audio, an image and a video another user sends come in through the sync with their media tracked and downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaMessageSyncDownloadTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aSyncedMediaMessagesFileIsTrackedAndDownloaded() {
        val upload = File(context.cacheDir, "report.pdf").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val kinds = listOf(
            Triple("m.file", "application/pdf", MessageContentType.FILE), Triple("m.audio", "audio/mpeg", MessageContentType.AUDIO),
            Triple("m.image", "image/png", MessageContentType.IMAGE), Triple("m.video", "video/mp4", MessageContentType.VIDEO),
        )
        val (roomId, sent) = runBlocking {
            awaitOwnWipe { koin.get<UserManager>() }
            val bobDir = File(context.filesDir, "bob-sdk").apply { mkdirs() }
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString {
                sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
            }
            sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
            val sent = kinds.map { (msgtype, mime) ->
                val mxc = sdk.awaitSdkString { bob.beginFileUpload(upload.path, true, it) }
                sdk.awaitSdkJson { bob.completeFileUpload(mxc, upload.path, "report.pdf", mime, null, it) }
                val answer = sdk.awaitSdkJson {
                    bob.sendEvent(
                        """{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"$msgtype","body":"report.pdf","url":"$mxc","info":{"mimetype":"$mime","size":2048}}}""".toByteArray(),
                        null, it,
                    )
                }
                Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1] to mxc
            }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId to sent
        }
        // Each message is stored as its kind, with its media tracked (the row its content loads it by) under the message.
        val repository = koin.get<AttachmentRepository>()
        for ((kind, message) in kinds.zip(sent)) {
            assertEquals(kind.third, awaitValue { koin.get<MessageDao>().getMessage(roomId, message.first) }?.type)
            assertEquals(listOf(message.first), awaitValue { repository.getAttachmentById(message.second) }?.relatedAttachmentMessageIds)
        }
        // The file's queued download, run as WorkManager runs it, leaves the uploaded bytes in the row's local file.
        val mxc = sent.first().second
        val workManager = WorkManager.getInstance(context)
        val work = awaitValue { workManager.getWorkInfosForUniqueWork(mxc).get().singleOrNull() }!!
        val input = runBlocking(Dispatchers.IO) { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }
        val result = runBlocking {
            TestListenableWorkerBuilder<AttachmentDownloadWorker>(context, input).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        assertEquals(ListenableWorker.Result.success(), result)
        assertArrayEquals(upload.readBytes(), File(runBlocking { repository.getAttachmentById(mxc) }!!.localUri!!.removePrefix("file://")).readBytes())
    }
}
