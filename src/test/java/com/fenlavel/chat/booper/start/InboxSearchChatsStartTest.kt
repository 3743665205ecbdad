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
import androidx.compose.ui.text.AnnotatedString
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

/**
 * The start of a chat's name typed into the inbox's search field finds the chat: the search lists it
 * (its Chats) in place of the chat list, without the chat whose name does not match.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxSearchChatsStartTest {
    @Test
    fun aTypedNameListsTheChatOfThatName() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            for ((name, body) in listOf("Plans" to "lunch at noon?", "Books" to "read it yet?")) {
                val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"$name"}""".toByteArray(), it) }
                val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"$body"}}"""
                sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t-$name", it) }
            }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Books" in texts(it) }
        awaitNode(decor) { "Plans" in texts(it) }
        val field = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "searchHeaderTextField" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Pla"))
        awaitNode(decor) { "Plans" in texts(it) && "Books" !in allTexts(decor) }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)

    /**
     * Steps the main looper a frame at a time, waits for the SDK's and the database's threads, and
     * lays out the Compose roots by hand (Robolectric draws no frames) until a node matches.
     */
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
        throw AssertionError("no such node; texts: " + allTexts(root))
    }

    private fun composeRoots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())
}
