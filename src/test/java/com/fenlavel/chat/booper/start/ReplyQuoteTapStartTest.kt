package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

    /** Runs the click of the node or of the nearest clickable node holding it. */
    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /** Steps the main looper a frame at a time and lays out the Compose roots by hand (Robolectric draws no frames) until a node matches. */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..300) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            val roots = composeRoots(root)
            roots.forEach { it.measureAndLayoutForTest() }
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("no such node; texts: " + nodes(root).flatMap { texts(it) })
    }

    private fun composeRoots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())
}
