package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * With the developer tools on (the server's show-developer-tools flag), the long-press menu's View hidden events
 * opens the chat with its hidden events shown.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxViewHiddenEventsStartTest {
    @Test
    fun viewHiddenEventsOpensTheChatWithThem() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val sent = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"show-developer-tools":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            // A message of a type the app doesn't show: a hidden event.
            val hidden = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"org.example.note","body":"a note"}}"""
            val sent = sdk.awaitSdkString { sdk.api.sendEvent(hidden.toByteArray(), "t2", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            sent
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        click(awaitNode(decor) { "View hidden events" in texts(it) })
        // The chat opens, and its conversation lists the hidden event (the send answered with its id; a conversation opened from its row leaves it out).
        val navigation = koin.get<BeeperNavigation>()
        val conversation = ViewModelProvider(activity)[SharedViewModel::class.java].primaryConversationViewModel
        awaitNode(decor) {
            navigation.inboxStack.lastOrNull() is ConversationDestination &&
                conversation.get()?.messages?.value.orEmpty().any { m -> m.originalId in sent }
        }
    }
}
