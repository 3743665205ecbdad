package com.fenlavel.conversation.ui

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitUserManagerStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation view model the app's Koin makes: the list's items from the room's loaded messages, a tapped reaction. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationViewModelItemsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()

    @After
    fun stop() {
        database.close()
        runCatching { (org.koin.core.context.GlobalContext.get().get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
    }

    private lateinit var sdk: FFIBeeperSdk
    private lateinit var room: String

    /** The view model the app's Koin makes for a new room of the signed-in user, who sent it these messages. */
    private suspend fun viewModelOfRoomWith(user: String, vararg texts: String): ConversationViewModel {
        val koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        // UserManager wipes every table when no session is stored: the rows below come after it.
        koin.get<UserManager>()
        awaitUserManagerStart()
        sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("$user@example.org", "secret", false)
        sdk.registerUser(user, user)
        room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Test"}""".toByteArray(), it) }
        texts.forEachIndexed { i, text ->
            sdk.sendEvent(IPCEvent("m.room.message", roomId = room, content = JsonObject(mapOf("msgtype" to JsonPrimitive("m.text"), "body" to JsonPrimitive(text)))), "t$i")
        }
        return koin.get<ConversationViewModel> { parametersOf(room) }.also { it.loadMessages() }
    }

    @Test
    fun theListShowsTheRoomsMessagesNewestFirst() = runBlocking {
        val viewModel = viewModelOfRoomWith("alice", "one", "two")

        val loaded = withTimeout(10_000) {
            viewModel.timelineStateHolder.state.first { state ->
                state is ConversationItemsState.Loaded && state.items.filterIsInstance<ConversationItem.MessageItem>().size == 2
            } as ConversationItemsState.Loaded
        }
        assertEquals(
            listOf("two", "one"),
            loaded.items.filterIsInstance<ConversationItem.MessageItem>().map { it.message.textContent?.content },
        )
    }

    /** The room's reactions with this key to the event, as the server holds them (a redacted one has no content). */
    private suspend fun reactionsTo(eventId: String, key: String): Int =
        Json.parseToJsonElement(sdk.loadMessages(room) as String).jsonObject["chunk"]!!.jsonArray.count { event ->
            val relation = event.jsonObject["content"]?.jsonObject?.get("m.relates_to")?.jsonObject
            relation?.get("event_id")?.jsonPrimitive?.content == eventId && relation["key"]?.jsonPrimitive?.content == key
        }

    @Test
    fun aTappedReactionIsAddedAndTakenBackOnTheNextTap() = runBlocking {
        val viewModel = viewModelOfRoomWith("bob", "hi")
        val message = viewModel.messages.value.single()

        viewModel.onReactionClicked(message, "👍")
        withTimeout(10_000) { while (reactionsTo(message.originalId, "👍") != 1) delay(20) }
        viewModel.onReactionClicked(message, "👍")
        withTimeout(10_000) { while (reactionsTo(message.originalId, "👍") != 0) delay(20) }
    }
}
