package com.fenlavel.chat.booper.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.MediaTypeRegistry
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.database.persistent.messages.MessageDao
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** Scrolling back past a chat's stored messages brings the room's older messages from the SDK into the store, before the stored ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackPaginationTest {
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
    fun scrollingBackPastTheStoredMessagesStoresTheOlderOnes() {
        val (roomId, sent) = runBlocking {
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
            // 45 messages before Alice's first sync, which gives the room's latest 20 events.
            val sent = (1..45).map { n ->
                val answer = sdk.awaitSdkJson {
                    bob.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"Message $n"}}""".toByteArray(), null, it)
                }
                Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
            }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId to sent
        }
        val messageDao = koin.get<MessageDao>()
        awaitValue { messageDao.getMessage(roomId, sent.last()) }
        assertEquals(null, runBlocking { messageDao.getMessage(roomId, sent[24]) })

        // The chat is open; its list shows the 20 stored messages, fewer than it asked for, and the user scrolls back.
        val viewModel = koin.get<ConversationViewModel> {
            parametersOf(
                "1",
                ChatPreloadMeta(
                    "1", roomId, listOf(roomId), null, emptyList(), "Plans", null, false, null,
                    MediaTypeRegistry.createRoomInfo(roomId, "beeper", null, null), null, false, false, false, null, emptyList(),
                ),
            )
        }
        val holder = viewModel.conversationItemsStateHolder
        val loaded = awaitValue { holder.getState().value as? ConversationItemsState.Loaded }!!
        assertEquals(20, loaded.fulfilled)

        // Each scroll back past the stored messages brings the next older page (20 events), until the room's start.
        holder.onScrollBack(loaded)
        awaitValue { messageDao.getMessage(roomId, sent[24]) }
        // The open chat's list reloads with the stored page: the 20 older messages join the 20 it showed.
        assertEquals(40, awaitValue { (holder.getState().value as? ConversationItemsState.Loaded)?.fulfilled?.takeIf { it == 40 } })
        assertEquals(null, runBlocking { messageDao.getMessage(roomId, sent[4]) })
        holder.onScrollBack(loaded)
        awaitValue { messageDao.getMessage(roomId, sent[4]) }
        assertEquals("Message 1", runBlocking { messageDao.getMessage(roomId, sent.first()) }?.textContent?.content)

        // The room's messages are stored in the room's order, the older pages before the ones the sync gave.
        val orders = runBlocking { sent.map { messageDao.getMessage(roomId, it)!!.order } }
        assertEquals(orders.sorted(), orders)
        assertEquals(45, orders.distinct().size)
    }
}
