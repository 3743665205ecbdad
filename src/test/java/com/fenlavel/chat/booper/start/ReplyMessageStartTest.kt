package com.fenlavel.chat.booper.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A reply (an m.in_reply_to the sync stores) shows in the opened chat with the quoted message's text above its own. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ReplyMessageStartTest {
    @Test
    fun aReplyQuotesTheMessageItRepliesTo() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val question = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"Still on for Friday?"}}"""
            val sent = sdk.awaitSdkString { sdk.api.sendEvent(question.toByteArray(), "t1", it) }
            val eventId = Regex("\"event_id\":\"([^\"]+)\"").find(sent)!!.groupValues[1]
            val reply = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"Yes, at noon",""" +
                """"m.relates_to":{"m.in_reply_to":{"event_id":"$eventId"}}}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(reply.toByteArray(), "t2", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The reply's bubble: the long-pressable node holding its text.
        val own = awaitNode(decor) { "Yes, at noon" in texts(it) && textViews(decor).any { view -> view.text.toString() == "Still on for Friday?" } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnLongClick) != null } }
        // The quote (drawn by the message text view) sits in the reply's bubble, above the reply's own text.
        // (the message it quotes shows its own text view too, above the reply's bubble: the quote is the lower one)
        val quote = textViews(decor).filter { it.text.toString() == "Still on for Friday?" }
            .maxBy { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        val top = IntArray(2).also { quote.getLocationInWindow(it) }[1]
        val ownText = composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.single { texts(it) == listOf("Yes, at noon") }
        assertTrue("quote at $top, reply's bubble at ${own.boundsInWindow}, its text at ${ownText.boundsInWindow}",
            top >= own.boundsInWindow.top && top + quote.height <= ownText.boundsInWindow.top)
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
