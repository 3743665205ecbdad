package com.fenlavel.conversation.ui

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandHandler.MentionCommandHandler
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** What the conversation's load keeps of its chat: the room's edits as the sync applies them, the chat's rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationLoadTest {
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

    /** The chat of these rooms as the app opens it: by its numeric id, the first room its sending room. */
    private fun open(vararg rooms: String) = koin.get<ConversationViewModel> {
        parametersOf(
            "1",
            ChatPreloadMeta(
                "1", rooms[0], rooms.toList(), null, emptyList(), "Plans", null, false, null,
                MediaTypeRegistry.createRoomInfo(rooms[0], "beeper", null, null), null, false, false, false, null, emptyList(),
            ),
        )
    }

    @Test
    fun aReloadAppliesTheRoomsEditOnce() = runBlocking {
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        val sent = sdk.awaitSdkJson {
            sdk.api.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
        }
        val eventId = Json.parseToJsonElement(sent).jsonObject["event_id"]!!.jsonPrimitive.content
        sdk.sendEvent(
            IPCEvent("m.room.message", roomId = room, content = Json.parseToJsonElement(
                """{"msgtype":"m.text","body":"* See you at 9","m.new_content":{"msgtype":"m.text","body":"See you at 9"},"m.relates_to":{"rel_type":"m.replace","event_id":"$eventId"}}""",
            ).jsonObject),
            "edit1",
        )
        // The room is stored (no sync runs here: the loads alone store the room's page).
        database.roomDao2().insertRoom(BeeperRoomEntity(room))
        val viewModel = open(room)

        viewModel.loadMessages()
        viewModel.loadMessages()
        val stored = database.messageDao().getMessage(room, eventId)!!
        assertEquals("See you at 9", stored.textContent?.content)
        assertEquals(1, stored.editCount)
        assertEquals(listOf("See you at 9"), viewModel.messages.value.mapNotNull { it.textContent?.content })
    }

    @Test
    fun aChatOfTwoRoomsPublishesBothAsItsRooms() = runBlocking {
        koin.storeSignedInSession("@alice:localhost")
        database.roomDao2().insertRoom(BeeperRoomEntity("!wa:x"))
        database.roomDao2().insertRoom(BeeperRoomEntity("!sms:x"))
        val viewModel = open("!wa:x", "!sms:x")

        viewModel.loadRoomPermissions()
        // The route's flag for a chat of several rooms reads them.
        assertEquals(listOf("!wa:x", "!sms:x"), viewModel.roomsState.value.map { it.roomId })
        assertEquals("!wa:x", viewModel.activeRoomIdState.value)
    }

    @Test
    fun openingAChatRefreshesItsInboxRow() = runBlocking {
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        sdk.awaitSdkJson {
            sdk.api.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
        }
        // Chat 1 and its room are stored, its inbox row not yet (no sync runs here).
        database.chatDao().upsert(ChatEntity(room, 1, null))
        database.roomDao2().insertRoom(BeeperRoomEntity(room, title = "Plans", relatedChatId = 1))

        open(room).load()
        val row = withTimeout(10_000) { database.chatPreviewDao().observeChatPreview(1).filterNotNull().first() }
        assertEquals("See you at 8", row.messagePreview)
    }

    @Test
    fun theComposerOfAWhatsAppChatOffersMentionsOnceItLoads() = runBlocking {
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        database.chatDao().upsert(ChatEntity(room, 1, null))
        database.roomDao2().insertRoom(BeeperRoomEntity(room, title = "Plans", relatedChatId = 1, protocol = "whatsapp"))
        val viewModel = open(room)

        viewModel.load()
        // The opener's chat info has no network; the loaded one is WhatsApp's, whose mentions the composer offers.
        withTimeout(10_000) {
            while (viewModel.composerStateHolder.commandManager?.commands?.any { it is MentionCommandHandler } != true) delay(20)
        }
    }

    @Test
    fun aSlowMediaUploadShowsTheDataSavingBannerUntilDataSavingIsOn() = runBlocking<Unit> {
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        database.roomDao2().insertRoom(BeeperRoomEntity(room))
        val dataStore = koin.get<BooperDataStore>()
        // As the send service notes a media upload that took over 20 s off Wi-Fi.
        dataStore.setLastSlowUploadTime(System.currentTimeMillis())
        val viewModel = open(room)

        viewModel.load()
        withTimeout(30_000) { viewModel.showSlowMediaBanner.first { it } }
        dataStore.set(AppPrefs.dataSavingMode, true, PreferenceScope.Global)
        withTimeout(30_000) { viewModel.showSlowMediaBanner.first { !it } }
        // The dismissal is stored once: storing it changes the preferences, which must not dismiss again.
        withTimeout(30_000) { while (dataStore.lastSlowUploadBannerDismissMs() == null) delay(20) }
        val dismissedAt = dataStore.lastSlowUploadBannerDismissMs()
        delay(500)
        assertEquals(dismissedAt, dataStore.lastSlowUploadBannerDismissMs())
        assertEquals(false, viewModel.showSlowMediaBanner.value)
    }
}
