package com.fenlavel.chat.booper.start

import android.app.Application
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
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/** Bob's reaction to a message Alice's opened chat already shows reaches it through the sync: the chip shows under the message. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ReactionSyncedStartTest {
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { bob?.stop() }
    }

    @Test
    fun anotherUsersReactionToAShownMessageShows() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val (room, eventId) = runBlocking {
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
            sdk.awaitSdkString { bob.joinRoom(room, null, it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            val sent = sdk.awaitSdkJson { bob.sendEvent(message.toByteArray(), null, it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room to Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        runBlocking {
            val reaction = """{"room_id":"$room","type":"m.reaction","content":{"m.relates_to":{"rel_type":"m.annotation","event_id":"$eventId","key":"🍕"}}}"""
            sdk.awaitSdkJson { bob!!.sendEvent(reaction.toByteArray(), null, it) }
        }
        awaitNode(decor) { texts(it) == listOf("🍕") }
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
