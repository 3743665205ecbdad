package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerSendState
import com.fenlavel.messages.FullyReadMarkerRepository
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

/** A pending fully read marker sent by the worker the send processor enqueues for its room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendFullyReadMarkerWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPendingMarkerReachesTheRoomsAccountDataAndIsMarkedSent() = runBlocking {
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
            val eventId = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.sendEvent(event.toByteArray(), "t1", it) })
                .jsonObject["event_id"]!!.jsonPrimitive.content
            koin.get<FullyReadMarkerRepository>().putFullyReadMarker(
                room, eventId, FullyReadMarkerSendState.PENDING, null, marksAsUnread = false, echoSetExplicitly = true, primaryPreviewId = null,
            )

            val worker = TestListenableWorkerBuilder<SendFullyReadMarkerWorker>(context, workDataOf("roomId" to room))
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            val marker = Json.parseToJsonElement(sdk.getRoomAccountData(room, "m.fully_read")).jsonObject
            assertEquals(eventId, marker["event_id"]!!.jsonPrimitive.content)
            assertEquals(FullyReadMarkerSendState.SENT_PENDING_SERVER_ECHO, koin.get<FullyReadMarkerDao>().findMarkerByRoom(room)!!.localState!!.state)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
