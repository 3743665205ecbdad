package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.inbox.db.ArchiveInboxActionEntity
import app.inbox.db.PinInboxActionEntity
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A chat archived from the inbox: the archive worker the inbox action processor enqueues. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArchiveActionWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun archivingMarksTheRoomDoneAtItsLatestMessageAndTheActionSuccessful() = runBlocking {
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
            val database = koin.get<BeeperRoomDatabase>()
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, ?)").use { it.bindText(1, room); it.step() }
            }
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity(room, relatedChatId = 7))
            database.messageDao().insertAll(
                listOf(
                    MessageEntity(
                        id = 1, roomId = room, originalId = eventId, timelineId = "", messageSource = null, senderContactId = "@bob:localhost",
                        timestamp = 1_000, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null,
                        type = MessageContentType.TEXT, order = 5, isSentByMe = false, sendStatus = null,
                        textContent = TextMessageContentEntity("lunch?"), protocol = null, shouldNotify = true, shouldPreview = true,
                        countsAsUnread = true, lastDeletionId = null,
                    ),
                ),
            )
            database.inboxActionDao().upsertArchiveActions(
                listOf(ArchiveInboxActionEntity(7, InboxActionState.PENDING, 1_000, unpin = false, unarchive = false, atOrder = 5, roomId = room, eventId = eventId, archiveMarksAsRead = false)),
            )

            val worker = TestListenableWorkerBuilder<ArchiveActionWorker>(context, workDataOf("chatId" to 7, "unarchive" to false, "markAsRead" to false))
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            val done = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.getRoomAccountData(room, "com.fenlavel.inbox.done", it) })
            assertEquals(5L, done.jsonObject["at_order"]!!.jsonPrimitive.content.toLong())
            assertEquals(InboxActionState.SUCCESSFUL, database.inboxActionDao().getArchiveAction(7)!!.state)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }

    @Test
    fun aChatWithNoRoomsDropsItsArchiveActionAndKeepsItsPin() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val database = koin.get<BeeperRoomDatabase>()
            database.inboxActionDao().upsertArchiveActions(
                listOf(ArchiveInboxActionEntity(9, InboxActionState.PENDING, 1_000, unpin = false, unarchive = false, atOrder = 5, roomId = "!gone:localhost", eventId = "\$e", archiveMarksAsRead = false)),
            )
            database.inboxActionDao().upsertPinAction(PinInboxActionEntity(9, InboxActionState.PENDING, 1_000, true))

            val worker = TestListenableWorkerBuilder<ArchiveActionWorker>(context, workDataOf("chatId" to 9, "unarchive" to false))
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.failure(), worker.doWork())

            assertNull(database.inboxActionDao().getArchiveAction(9))
            assertNotNull(database.inboxActionDao().getPinAction(9))
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
