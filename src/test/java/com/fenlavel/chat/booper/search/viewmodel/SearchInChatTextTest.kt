package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.inbox.ChatPreviewRepository
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A word typed into a chat's search finds the chat's text message that holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class SearchInChatTextTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun aTypedWordFindsTheChatsTextMessage() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        // The search opens once the sync has stored the message and the room's chat.
        val messages = koin.get<MessageDao>()
        val previews = koin.get<ChatPreviewRepository>()
        val chatId = awaitValue {
            messages.getLatestMessage(roomId)?.takeIf { it.textContent?.content == "lunch at noon?" }?.let { previews.getChatPreview(roomId)?.chatId }
        }!!

        val viewModel = koin.get<SearchInChatViewModel> { parametersOf(SearchInChatViewModel.Parameters(chatId, false)) }
        viewModel.queryState.update { it.copy(query = "noon", isActive = true) }
        val found = awaitValue { viewModel.resultFlow.value.textMessageSearch.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("lunch at noon?"), found?.map { it.message })
    }
}
