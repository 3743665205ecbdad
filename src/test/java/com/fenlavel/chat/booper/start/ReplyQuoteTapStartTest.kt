package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A tap on a reply's quote scrolls the opened chat to the message it replies to, out of sight above. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ReplyQuoteTapStartTest {
    @Test
    fun aTapOnTheQuoteShowsTheRepliedToMessage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            fun text(body: String, extra: String = "") = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"$body"$extra}}"""
            val sent = sdk.awaitSdkString { sdk.api.sendEvent(text("Still on for Friday?").toByteArray(), "t0", it) }
            val eventId = Regex("\"event_id\":\"([^\"]+)\"").find(sent)!!.groupValues[1]
            for (n in 1..20) sdk.awaitSdkString { sdk.api.sendEvent(text("note $n").toByteArray(), "t$n", it) }
            sdk.awaitSdkString { sdk.api.sendEvent(text("Yes, at noon", ""","m.relates_to":{"m.in_reply_to":{"event_id":"$eventId"}}""").toByteArray(), "t21", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "Yes, at noon" in texts(it) }
        // The replied-to message's own bubble is out of sight (the list draws only what shows).
        assertTrue(nodes(decor).none { texts(it) == listOf("Still on for Friday?") })
        // The quote's sender line sits in the quote, whose tap is the quote's.
        click(awaitNode(decor) { node -> texts(node).any { it.startsWith("@alice") } })
        awaitNode(decor) { texts(it) == listOf("Still on for Friday?") }
    }

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}
