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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation list's items as the view model the app's Koin makes lists them from the room's loaded messages. */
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

    @Test
    fun theListShowsTheRoomsMessagesNewestFirst() = runBlocking {
        val koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        // UserManager wipes every table when no session is stored: the rows below come after it.
        koin.get<UserManager>()
        awaitUserManagerStart()
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Test"}""".toByteArray(), it) }
        listOf("one", "two").forEachIndexed { i, text ->
            sdk.sendEvent(IPCEvent("m.room.message", roomId = room, content = JsonObject(mapOf("msgtype" to JsonPrimitive("m.text"), "body" to JsonPrimitive(text)))), "t$i")
        }
        val viewModel = koin.get<ConversationViewModel> { parametersOf(room) }
        viewModel.loadMessages()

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
}
