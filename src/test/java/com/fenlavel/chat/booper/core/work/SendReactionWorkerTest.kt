package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageDao2
import com.fenlavel.database.persistent.messages.ReactionEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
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

/** A pending reaction sent by the worker the send processor enqueues, built by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendReactionWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPendingReactionIsSentToItsMessageAndStoredAsSent() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val event = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch?"}}"""
            val messageId = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.sendEvent(event.toByteArray(), "t1", it) })
                .jsonObject["event_id"]!!.jsonPrimitive.content
            val reactions = koin.get<MessageDao2>()
            reactions.insertMessage(
                ReactionEntity(
                    chatId = room, reactionId = "~echo-1", originalId = messageId, senderId = sdk.sessionState.value.userId,
                    description = "👍", path = null, order = 1, timestamp = 1_000, isSentByMe = true,
                    echoInfo = LocalEchoInfo("echo-1", LocalEchoState.PENDING),
                ),
            )

            val worker = TestListenableWorkerBuilder<SendReactionWorker>(context, workDataOf("reactionId" to "~echo-1"))
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            val sent = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchLatestRelation(room, messageId, "m.reaction", "m.annotation", it) })
            val relation = sent.jsonObject["content"]!!.jsonObject["m.relates_to"]!!.jsonObject
            assertEquals("👍", relation["key"]!!.jsonPrimitive.content)
            assertEquals(LocalEchoState.SENT_PENDING_SERVER_ECHO, reactions.findByEventId("~echo-1")!!.echoInfo!!.state)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
