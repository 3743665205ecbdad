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

/** A voice message another user sends comes in through the sync with its recording tracked and downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceMessageSyncDownloadTest {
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
    fun aSyncedVoiceMessagesRecordingIsDownloaded() {
        val recording = File(context.cacheDir, "voice.ogg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val (roomId, eventId, mxc) = runBlocking {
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
            val mxc = sdk.awaitSdkString { bob.beginFileUpload(recording.path, true, it) }
            sdk.awaitSdkJson { bob.completeFileUpload(mxc, recording.path, "voice.ogg", "audio/ogg", null, it) }
            val answer = sdk.awaitSdkJson {
                bob.sendEvent(
                    """{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.audio","body":"Voice message","url":"$mxc","info":{"mimetype":"audio/ogg","duration":1000},"org.matrix.msc3245.voice":{}}}""".toByteArray(),
                    null, it,
                )
            }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            Triple(roomId, Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1], mxc)
        }
        assertEquals(MessageContentType.VOICE, awaitValue { koin.get<MessageDao>().getMessage(roomId, eventId) }?.type)

        // The sync tracked the recording (the row the voice player loads it by) and queued its download: run as WorkManager runs it.
        val repository = koin.get<AttachmentRepository>()
        assertEquals(listOf(eventId), awaitValue { repository.getAttachmentById(mxc) }?.relatedAttachmentMessageIds)
        val workManager = WorkManager.getInstance(context)
        val work = awaitValue { workManager.getWorkInfosForUniqueWork(mxc).get().singleOrNull() }!!
        val input = runBlocking(Dispatchers.IO) { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }
        val result = runBlocking {
            TestListenableWorkerBuilder<AttachmentDownloadWorker>(context, input).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        assertEquals(ListenableWorker.Result.success(), result)
        val stored = runBlocking { repository.getAttachmentById(mxc) }!!
        assertArrayEquals(recording.readBytes(), File(stored.localUri!!.removePrefix("file://")).readBytes())
    }
}
