package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitUserManagerStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat details' actions on a signed-in user's synced chat, through the view model the app's Koin makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class ChatDetailsActionsTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    /** A synced room of the user's, and the view model of the chat the sync made for it. */
    private suspend fun syncedChat(): Pair<String, ConversationViewModel> {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        val rooms = koin.get<BeeperRoomDatabase>().roomDao2()
        val chatId = withTimeout(15_000) {
            var id: Int? = null
            while (id == null) {
                id = rooms.getRoomEntity(room)?.relatedChatId
                if (id == null) delay(50)
            }
            id
        }
        return room to koin.get<ConversationViewModel> { parametersOf(chatId.toString()) }
    }

    @Test
    fun renamingTheChatNamesItsRoom() = runBlocking {
        val (room, viewModel) = syncedChat()
        viewModel.renameChat("  Trip ")
        val name = withTimeout(10_000) {
            var name: String? = null
            while (name != "Trip") {
                delay(50)
                name = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchRoomStateEvent(room, "m.room.name", "", it) })
                    .jsonObject.let { it["content"]?.jsonObject ?: it }["name"]?.jsonPrimitive?.content
            }
            name
        }
        assertEquals("Trip", name)
    }

    @Test
    fun leavingTheChatLeavesItsRoom() = runBlocking {
        val (room, viewModel) = syncedChat()
        viewModel.showLeaveDialog.value = true
        viewModel.confirmLeave()
        assertFalse(viewModel.showLeaveDialog.value)
        suspend fun joined() = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.getJoinedRoomIDs(it) }).jsonArray.map { it.jsonPrimitive.content }
        withTimeout(10_000) { while (room in joined()) delay(50) }
        assertFalse(room in joined())
    }
}
