package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.inbox.db.SetLowPriorityInboxActionEntity
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A chat moved to low priority from the inbox: the low priority worker the inbox action processor enqueues. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LowPriorityActionWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun lowPriorityTagsEachRoomOfTheChatAndMarksTheActionSuccessful() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val database = koin.get<BeeperRoomDatabase>()
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, ?)").use { it.bindText(1, room); it.step() }
            }
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity(room, relatedChatId = 7))
            val updatedAt = System.currentTimeMillis()
            database.inboxActionDao().upsertLowPriorityAction(SetLowPriorityInboxActionEntity(7, InboxActionState.PENDING, updatedAt, isLowPriority = true))

            val worker = TestListenableWorkerBuilder<LowPriorityActionWorker>(context, workDataOf("chatId" to 7, "updatedAt" to updatedAt, "setLowPriority" to true))
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            val tags = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.getRoomAccountData(room, "m.tag", it) })
            assertEquals(setOf("m.lowpriority"), tags.jsonObject["tags"]!!.jsonObject.keys)
            assertEquals(InboxActionState.SUCCESSFUL, database.inboxActionDao().getLowPriorityAction(7)!!.state)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
