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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tap on a poll's option in the opened chat votes: the poll counts the vote (its latest responses, as stored). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class PollVoteStartTest {
    @Test
    fun tappingAnOptionVotes() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val text = "org.matrix.msc1767.text"
            val start = """{"question":{"$text":"Lunch where?"},"kind":"org.matrix.msc3381.poll.disclosed","max_selections":1,""" +
                """"answers":[{"id":"a","$text":"Pizza place"},{"id":"b","$text":"Sushi bar"}]}"""
            val poll = """{"room_id":"$room","type":"org.matrix.msc3381.poll.start","content":{"org.matrix.msc3381.poll.start":$start,"$text":"Lunch where?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(poll.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "0 votes" in texts(it) }
        click(awaitNode(decor) { "Pizza place" in texts(it) })
        awaitNode(decor) { "1 vote" in texts(it) }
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
