package com.fenlavel.chat.booper.push

import android.app.Application
import android.content.Intent
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A notification's archive and dismiss-reminder actions, as the app's notification receiver takes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationArchiveAndReminderActionsTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theArchiveActionQueuesAPendingArchiveAtTheChatsLatestMessage() = runBlocking {
        koin.storeSignedInSession("@alice:localhost")
        val database = koin.get<BeeperRoomDatabase>()
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!a:x')").use { it.step() }
        }
        koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!a:x", relatedChatId = 7))
        database.messageDao().insertAll(
            listOf(
                MessageEntity(
                    id = 1, roomId = "!a:x", originalId = "\$m1", timelineId = "", messageSource = null,
                    senderContactId = "@bob:x", timestamp = System.currentTimeMillis(), isEdited = false,
                    lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT,
                    order = 5, isSentByMe = false, echoInfo = null, sendStatus = null,
                    textContent = TextMessageContentEntity("lunch?"), protocol = null, shouldNotify = true, shouldPreview = true,
                    countsAsUnread = true, lastDeletionId = null,
                ),
            ),
        )

        NotificationBroadcastReceiver().onReceive(context, Intent("ARCHIVE_ACTION").putExtra("chat_id", "7"))

        val action = awaitValue { database.inboxActionDao().getArchiveAction(7) }!!
        assertEquals(InboxActionState.PENDING, action.state)
        assertEquals("\$m1", action.eventId)
    }

    @Test
    fun theDismissReminderActionClearsTheRoomsReminder() = runBlocking {
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.setRoomAccountData(room, "com.fenlavel.chats.reminder", """{"remind_at_ms":1000}""")

            NotificationBroadcastReceiver().onReceive(context, Intent("DISMISS_REMINDER_ACTION").putExtra("chat_id", "7").putExtra("room_id", room))

            val reminder = awaitValue {
                Json.parseToJsonElement(sdk.getRoomAccountData(room, "com.fenlavel.chats.reminder")).jsonObject.takeIf { it.isEmpty() }
            }
            assertEquals(emptyMap<String, Any>(), reminder)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
