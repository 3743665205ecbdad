package com.fenlavel.conversation.ui

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageContentType
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The conversation's view model as the app's Koin container creates it, over the local SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        database.close()
        runCatching { (org.koin.core.context.GlobalContext.get().get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()
    private lateinit var room: String
    private lateinit var sdk: FFIBeeperSdk

    /** A signed-in user's room holding the given texts, and its view model from the app's Koin. */
    private suspend fun roomWith(vararg texts: String): ConversationViewModel {
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.loadModules(listOf(module { single { database } }))
        sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Test"}""".toByteArray(), it) }
        texts.forEachIndexed { i, text ->
            sdk.sendEvent(IPCEvent("m.room.message", roomId = room, content = JsonObject(mapOf("msgtype" to JsonPrimitive("m.text"), "body" to JsonPrimitive(text)))), "t$i")
        }
        // Opened as the app opens a chat: by its numeric id, the room as its sending room.
        val meta = ChatPreloadMeta(
            "1", room, listOf(room), null, emptyList(), "Test", null, false, null,
            MediaTypeRegistry.createRoomInfo(room, "beeper", null, null), null, false, false, false, null, emptyList(),
        )
        return koin.get<ConversationViewModel> { parametersOf("1", meta) }.also { it.loadMessages() }
    }

    @Test
    fun loadsTheRoomsMessagesAndSendsAPoll() = runBlocking {
        val viewModel = roomWith("hello")
        val hello = viewModel.messages.value.single { it.type == MessageContentType.TEXT }
        assertEquals("hello", hello.textContent?.content)
        assertTrue(hello.isSentByMe)
        assertEquals(hello.originalId, database.messageDao().getLatestMessage(room)?.originalId)

        viewModel.updatePollQuestion(androidx.compose.ui.text.input.TextFieldValue("Lunch?"))
        viewModel.updatePollDraft { it.copy(options = listOf(ConversationViewModel.PollOption(0, androidx.compose.ui.text.input.TextFieldValue("Soup")), ConversationViewModel.PollOption(1, androidx.compose.ui.text.input.TextFieldValue(" ")))) }
        viewModel.sendPollAndDismiss()
        val poll = withTimeout(10_000) {
            while (viewModel.messages.value.none { it.type == MessageContentType.POLL }) delay(20)
            viewModel.messages.value.single { it.type == MessageContentType.POLL }
        }
        assertEquals("Lunch?", poll.textContent?.content)
        assertEquals("", viewModel.pollDraftState.value.title.text)
    }

    @Test
    fun theFullyReadMarkerOnlyMovesForward() = runBlocking {
        val viewModel = roomWith("one", "two")
        val (one, two) = viewModel.messages.value.filter { it.type == MessageContentType.TEXT }
        val markers = database.fullyReadMarkerDao()
        viewModel.onMessageRead(two)
        withTimeout(10_000) { while (markers.findMarkerByRoom(room)?.eventId != two.originalId) delay(20) }
        viewModel.onMessageRead(one)
        delay(300)
        assertEquals(two.originalId, markers.findMarkerByRoom(room)?.eventId)
    }

    /** The shared view model reopens a kept view model with reset: pending share and expansions go, the timeline reloads, the open is counted. */
    @Test
    fun aResetReopensTheChatAsFirstOpened() = runBlocking {
        val viewModel = roomWith("one")
        viewModel.applyShareData(com.fenlavel.media.SerializableShareData("shared", emptyList(), "text/plain", null, null))
        viewModel.setMessageContentExpanded("x", true)
        sdk.sendEvent(IPCEvent("m.room.message", roomId = room, content = JsonObject(mapOf("msgtype" to JsonPrimitive("m.text"), "body" to JsonPrimitive("two")))), "t9")
        viewModel.reset()
        withTimeout(10_000) { while (viewModel.messages.value.none { it.textContent?.content == "two" }) delay(20) }
        assertEquals(null, viewModel.shareData.value)
        assertTrue(viewModel.expandedMessageIds.value.isEmpty())
        // The reopen counts toward the room's breadcrumb (the room cache ranks rooms by it).
        withTimeout(10_000) { while (database.breadcrumbStore().findById(room)?.open?.count != 1) delay(20) }
    }

    /** The keys of the reactions on the message that the server holds (taken-back ones have no content). */
    private suspend fun reactionsOn(eventId: String): List<String> =
        Json.parseToJsonElement(sdk.loadMessages(room) as String).jsonObject["chunk"]!!.jsonArray.map { it.jsonObject }
            .filter { it["type"]!!.jsonPrimitive.content == "m.reaction" }
            .mapNotNull { it["content"]!!.jsonObject["m.relates_to"]?.jsonObject }
            .filter { it["event_id"]!!.jsonPrimitive.content == eventId }
            .map { it["key"]!!.jsonPrimitive.content }

    @Test
    fun aReactionChipAddsTheReactionAndTakesItBackOnceItIsTheUsers() = runBlocking {
        val viewModel = roomWith("hi")
        val hi = viewModel.messages.value.single { it.type == MessageContentType.TEXT }.originalId
        viewModel.toggleReaction(hi, "+1", selected = false)
        withTimeout(10_000) { while (reactionsOn(hi) != listOf("+1")) delay(20) }
        viewModel.toggleReaction(hi, "+1", selected = true)
        withTimeout(10_000) { while (reactionsOn(hi).isNotEmpty()) delay(20) }
    }

    /** In a chat of several rooms, a reaction goes to the reacted message's room, whichever room the chat sends to. */
    @Test
    fun aReactionGoesToTheMessagesRoomAfterTheSendingRoomChanged() = runBlocking {
        val viewModel = roomWith("hi")
        val hi = viewModel.messages.value.single { it.type == MessageContentType.TEXT }.originalId
        val other = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Other"}""".toByteArray(), it) }
        viewModel.activeRoomIdState.value = other
        viewModel.toggleReaction(hi, "+1", selected = false)
        withTimeout(10_000) { while (reactionsOn(hi) != listOf("+1")) delay(20) }
    }
}
