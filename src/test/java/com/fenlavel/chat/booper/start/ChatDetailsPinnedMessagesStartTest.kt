package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The chat details' Pinned messages row opens the chat's pinned messages page, which shows the message the room pins (and not the others). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsPinnedMessagesStartTest {
    @Test
    fun thePinnedMessagesRowShowsThePinnedMessage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val sent = sdk.awaitSdkJson { sdk.api.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}""".toByteArray(), "t1", it) }
            val pinned = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
            sdk.awaitSdkString { sdk.api.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"see you there"}}""".toByteArray(), "t2", it) }
            sdk.awaitSdkString { sdk.api.sendStateEvent("""{"room_id":"$room","type":"m.room.pinned_events","content":{"pinned":["$pinned"]}}""".toByteArray(), it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The details (opened from the chat's title), scrolled to their end, where the row is.
        click(awaitNode(decor) { "Plans" in texts(it) })
        val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        click(awaitNode(decor) { "Pinned messages" in texts(it) })
        // The page: its title and the pinned message, without the unpinned one.
        awaitNode(decor) { "lunch at noon?" in texts(it) && nodes(decor).none { n -> "see you there" in texts(n) } && nodes(decor).any { n -> "Pinned messages" in texts(n) } }
    }

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}
