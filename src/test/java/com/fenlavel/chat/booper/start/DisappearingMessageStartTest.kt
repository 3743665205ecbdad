package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A disappearing message (its event's disappearing timer, counted from its sending) shows in the
 * opened chat and leaves it once its timer ran out: the sync stores its expiry, the app's
 * foreground start runs the expiry processor, which removes it, and the chat's list follows.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class DisappearingMessageStartTest {
    @Test
    fun aDisappearingMessageLeavesTheOpenChatAtItsTime() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val kept = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(kept.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitScreen(decor, 30_000) { "lunch at noon?" in it }.first { "Plans" in texts(it) })
        val navigation = koin.get<BeeperNavigation>()
        val inChat = { t: List<String> -> navigation.inboxStack.lastOrNull() is ConversationDestination && "lunch at noon?" in t }
        awaitScreen(decor, 30_000) { inChat(it) }
        // A message arrives in the open chat, disappearing 15 s after its sending.
        runBlocking {
            val timer = """"com.fenlavel.disappearing_timer":{"type":"after_send","timer":15000}"""
            val gone = """{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"the door code is 4711",$timer}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(gone.toByteArray(), "t2", it) }
        }
        awaitScreen(decor, 15_000) { inChat(it) && "the door code is 4711" in it }
        awaitScreen(decor, 40_000) { inChat(it) && "the door code is 4711" !in it }
    }

    /**
     * Steps the main looper a frame at a time, waits for the SDK's and the database's threads, and
     * lays out the Compose roots by hand (Robolectric draws no frames) until the shown texts match;
     * gives the shown nodes.
     */
    private fun awaitScreen(root: View, millis: Long, match: (List<String>) -> Boolean): List<SemanticsNode> {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        var nodes = emptyList<SemanticsNode>()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            val roots = composeRoots(root)
            roots.forEach { it.measureAndLayoutForTest() }
            nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            if (match(nodes.flatMap(::texts))) return nodes
        }
        throw AssertionError("not shown; texts: " + nodes.flatMap(::texts))
    }
}
