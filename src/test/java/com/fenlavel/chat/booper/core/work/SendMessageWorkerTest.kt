package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** An outgoing message's local echo sent by the send worker, built by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendMessageWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPendingTextMessageReachesTheRoomUnderItsEchoIdAndIsStoredAsSent() = withPendingEcho("lunch?") { sdk, room, messages, worker ->
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val page = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchMessages(room, null, null, true, 1, it) })
        val sent = page.jsonObject["chunk"]!!.jsonArray.single().jsonObject
        assertEquals("lunch?", sent["content"]!!.jsonObject["body"]!!.jsonPrimitive.content)
        assertEquals("echo-1", sent["unsigned"]!!.jsonObject["transaction_id"]!!.jsonPrimitive.content)
        assertEquals(LocalEchoState.SENT, messages.findMessage("~echo-1")!!.echoInfo!!.state)
    }

    /** A send cancelled on its last attempt is retried later, and its echo is not marked failed. */
    @Test
    fun aCancelledSendIsRetriedAndItsEchoStaysPending() = withPendingEcho("cancelme", runAttempt = 3) { _, _, messages, worker ->
        assertEquals(ListenableWorker.Result.retry(), worker.doWork())
        assertEquals(LocalEchoState.PENDING, messages.findMessage("~echo-1")!!.echoInfo!!.state)
    }

    private fun withPendingEcho(
        text: String,
        runAttempt: Int = 0,
        check: suspend (FFIBeeperSdk, String, MessageDao, SendMessageWorker) -> Unit,
    ): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity(room))
            val messages = koin.get<BeeperRoomDatabase>().messageDao()
            messages.insertAll(
                listOf(
                    MessageEntity(
                        id = 1, roomId = room, originalId = "~echo-1", timelineId = "", messageSource = null,
                        senderContactId = sdk.sessionState.value.userId, timestamp = System.currentTimeMillis(), isEdited = false,
                        lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT,
                        order = 1, isSentByMe = true, echoInfo = LocalEchoInfo("echo-1", LocalEchoState.PENDING), sendStatus = null,
                        textContent = TextMessageContentEntity(text), protocol = null, shouldNotify = false, shouldPreview = true,
                        countsAsUnread = false, lastDeletionId = null,
                    ),
                ),
            )

            val worker = TestListenableWorkerBuilder<SendMessageWorker>(context, workDataOf("originalId" to "~echo-1"))
                .setWorkerFactory(KoinWorkerFactory()).setRunAttemptCount(runAttempt).build()
            check(sdk, room, messages, worker)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
