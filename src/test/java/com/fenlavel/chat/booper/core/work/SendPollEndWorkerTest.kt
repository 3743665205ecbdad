package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.conversation.SendMessageProcessor
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.ImagePackReferenceStore
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.PollEndEntity
import harness.awaitValue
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

/** A poll end still pending when the app starts: the send processor (subscribed as the start does) hands it to its worker, which sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendPollEndWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPendingPollEndIsSentAndStoredAsSent(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val poll = """{"room_id":"$room","type":"org.matrix.msc3381.poll.start","content":{"org.matrix.msc3381.poll.start":""" +
                """{"question":{"body":"Lunch?"},"kind":"org.matrix.msc3381.poll.disclosed","max_selections":1,""" +
                """"answers":[{"id":"a1","org.matrix.msc1767.text":"Pizza"}]}}}"""
            val pollId = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.sendEvent(poll.toByteArray(), null, it) })
                .jsonObject["event_id"]!!.jsonPrimitive.content
            val pollEnds = koin.get<ImagePackReferenceStore>()
            pollEnds.insertPollEnd(
                PollEndEntity(room, pollId, sdk.sessionState.value.userId, "~echo-end", 1, 1_000, isSentByMe = true,
                    echoInfo = LocalEchoInfo("echo-end", LocalEchoState.PENDING)),
            )

            koin.get<SendMessageProcessor>().subscribe()
            val workManager = WorkManager.getInstance(context)
            val work = awaitValue { workManager.getWorkInfosForUniqueWork("~echo-end").get().singleOrNull() }!!
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
            assertEquals(WorkInfo.State.SUCCEEDED, awaitValue { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })

            val sent = Json.parseToJsonElement(
                sdk.awaitSdkJson { sdk.api.fetchLatestRelation(room, pollId, "org.matrix.msc3381.poll.end", "m.reference", it) },
            ).jsonObject
            assertEquals("Poll ended", sent["content"]!!.jsonObject["org.matrix.msc1767.text"]!!.jsonPrimitive.content)
            assertEquals(LocalEchoState.SENT, pollEnds.getPollEnd("~echo-end")!!.echoInfo!!.state)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
