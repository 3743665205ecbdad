package com.fenlavel.conversation.ui

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.work.SendPollResponseWorker
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageQueries
import com.fenlavel.database.persistent.messages.PollResponseDao
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A vote in a poll: stored as a pending response, which the poll response worker sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollVoteTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin: Koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }

    @After
    fun stop() {
        runCatching { (koin.get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aVoteIsStoredPendingAndTheWorkerSendsIt() = runBlocking {
        harness.awaitOwnWipe { koin.get<UserManager>() }
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        val poll = """{"room_id":"$room","type":"org.matrix.msc3381.poll.start","content":{"org.matrix.msc3381.poll.start":""" +
            """{"question":{"body":"Lunch?"},"kind":"org.matrix.msc3381.poll.disclosed","max_selections":1,""" +
            """"answers":[{"id":"a1","org.matrix.msc1767.text":"Pizza"},{"id":"a2","org.matrix.msc1767.text":"Soup"}]}}}"""
        val pollId = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.sendEvent(poll.toByteArray(), null, it) })
            .jsonObject["event_id"]!!.jsonPrimitive.content
        koin.get<BeeperRoomDatabase>().roomDao2().insertRoom(BeeperRoomEntity(room))
        val viewModel = koin.get<ConversationViewModel> {
            parametersOf(
                "1",
                ChatPreloadMeta(
                    "1", room, listOf(room), null, emptyList(), "Plans", null, false, null,
                    MediaTypeRegistry.createRoomInfo(room, "beeper", null, null), null, false, false, false, null, emptyList(),
                ),
            )
        }
        viewModel.loadMessages()

        viewModel.votePoll(viewModel.messages.value.single { it.type == MessageContentType.POLL }, listOf("a2"))
        // The send feed (PollResponseSendChanges) lists the pending responses' ids.
        val responseId = withContext(Dispatchers.IO) {
            withTimeout(10_000) {
                var pending = koin.get<MessageQueries>().listRoomIds()
                while (pending.isEmpty()) { delay(20); pending = koin.get<MessageQueries>().listRoomIds() }
                pending.single()
            }
        }
        val responses = koin.get<PollResponseDao>()
        assertEquals(listOf("a2"), responses.getResponsesByChatId(responseId).single().answerIds)

        val worker = TestListenableWorkerBuilder<SendPollResponseWorker>(context, workDataOf("pollResponseId" to responseId))
            .setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val sent = Json.parseToJsonElement(
            sdk.awaitSdkJson { sdk.api.fetchLatestRelation(room, pollId, "org.matrix.msc3381.poll.response", "m.reference", it) },
        ).jsonObject["content"]!!.jsonObject
        assertEquals(listOf("a2"), sent["org.matrix.msc3381.poll.response"]!!.jsonObject["answers"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals(LocalEchoState.SENT, responses.getResponsesByChatId(responseId).single().echoInfo!!.state)
    }
}
