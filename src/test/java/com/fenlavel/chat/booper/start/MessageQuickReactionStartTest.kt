package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A tap on 👍 in a message's long-press menu (its quick-reaction row, the defaults) sends the reaction and the message shows it. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class MessageQuickReactionStartTest {
    @Test
    fun aQuickReactionTapReactsToTheMessage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val (room, eventId) = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            val sent = sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room to Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) }, SemanticsActions.OnClick)
        click(awaitNode(decor) { "lunch at noon?" in texts(it) }, SemanticsActions.OnLongClick)
        click(awaitNode(decor) { texts(it) == listOf("👍") }, SemanticsActions.OnClick)
        awaitNode(decor) { texts(it) == listOf("👍") && generateSequence(it) { n -> n.parent }.any { n -> n.config.getOrNull(SemanticsActions.OnLongClick) != null } }
        val relation = awaitValue {
            sdk.awaitSdkJson { sdk.api.fetchLatestRelation(room, eventId, "m.reaction", "m.annotation", it) }.takeIf { "\"key\":\"👍\"" in it }
        }
        assertNotNull("no m.reaction 👍 for $eventId in the room", relation)
    }

    /** Runs the action of the node or of the nearest node holding it that has it. */
    private fun click(node: SemanticsNode, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(action) != null }.config[action].action!!.invoke()
}
