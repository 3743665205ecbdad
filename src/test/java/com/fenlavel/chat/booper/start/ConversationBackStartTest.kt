package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A chat opened from the inbox goes back to the inbox on the system's back, and the inbox shows the chat again. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ConversationBackStartTest {
    @Test
    fun backFromAnOpenedChatReturnsToTheInbox() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        val navigation = koin.get<BeeperNavigation>()
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { navigation.inboxStack.lastOrNull() is ConversationDestination && "lunch at noon?" in texts(it) }

        activity.onBackPressedDispatcher.onBackPressed()
        awaitNode(decor) { navigation.inboxStack.none { route -> route is ConversationDestination } && "Plans" in texts(it) }
        assertEquals(listOf(InboxAndConversationBaseDestination), navigation.backStack.toList())
    }
}
