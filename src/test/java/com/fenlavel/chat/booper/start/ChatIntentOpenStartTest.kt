package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app started by a chat's intent (MainActivity.IntentHelper.createChatIntent, as a message
 * notification's tap and a chat shortcut start it) opens that chat's conversation with its message.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatIntentOpenStartTest {
    @Test
    fun aChatIntentOpensItsConversation() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            room
        }
        val chatId = awaitValue { koin.get<RoomDao2>().getRoomEntity(roomId)?.relatedChatId }!!.toString()
        val intent = MainActivity.IntentHelper.createChatIntent(RuntimeEnvironment.getApplication(), chatId)
        val decor = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
        val navigation = koin.get<BeeperNavigation>()
        // The chat's conversation is open and its list shows the room's message (an inbox row would hold the title too).
        awaitNode(decor) { navigation.inboxStack.lastOrNull() is ConversationDestination && texts(it).let { t -> "lunch at noon?" in t && "Plans" !in t } }
        assertEquals(chatId, (navigation.inboxStack.last() as ConversationDestination).chatId)
    }
}
