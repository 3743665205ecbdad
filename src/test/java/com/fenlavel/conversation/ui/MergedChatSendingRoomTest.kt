package com.fenlavel.conversation.ui

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A chat of several rooms (a merged chat) sends to the room its newest message from someone else came in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MergedChatSendingRoomTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin: Koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        runCatching { (koin.get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aMessageInTheSecondRoomMakesItTheSendingRoom() = runBlocking {
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val rooms = listOf("WhatsApp", "Signal").map { name ->
            sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"$name"}""".toByteArray(), it) }
                .also { database.roomDao2().insertRoom(BeeperRoomEntity(it)) }
        }
        val viewModel = koin.get<ConversationViewModel> {
            parametersOf(
                "1",
                ChatPreloadMeta(
                    "1", rooms[0], rooms, null, emptyList(), "Bob", null, false, null,
                    MediaTypeRegistry.createRoomInfo(rooms[0], "beeper", null, null), null, false, false, false, null, emptyList(),
                ),
            )
        }
        viewModel.load()
        withTimeout(10_000) { viewModel.roomsState.first { it.size == 2 } }

        // Bob writes in the second room, as the sync stores his message.
        database.messageDao().insert(
            MessageEntity(
                id = 1, roomId = rooms[1], originalId = "\$bob1", timelineId = "", messageSource = null, senderContactId = "@bob:localhost",
                timestamp = System.currentTimeMillis(), isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false,
                inReplyToId = null, type = MessageContentType.TEXT, order = 1, isSentByMe = false, sendStatus = null,
                textContent = TextMessageContentEntity("on Signal now"), protocol = null, shouldNotify = true, shouldPreview = true,
                countsAsUnread = true, lastDeletionId = null,
            ),
        )
        withTimeout(10_000) { while (viewModel.activeRoomIdState.value != rooms[1]) delay(20) }
    }
}
