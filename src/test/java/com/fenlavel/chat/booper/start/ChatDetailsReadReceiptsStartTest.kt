package com.fenlavel.chat.booper.start

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.LocalServer
import sdk.Sdk

/**
 * The chat details' "Send read receipts" and "Send typing indicators" switches, turned off, show off when the details
 * open again (the chat's stored values); and with receipts off, Bob's next message, read in the open chat, gets no
 * read receipt of Alice's at the server.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsReadReceiptsStartTest {
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { bob?.stop() }
    }

    @Test
    fun withReceiptsOffReadingSendsNoReceipt() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val room = runBlocking {
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
            sdk.awaitSdkString { bob.joinRoom(room, null, it) }
            sdk.awaitSdkString { sdk.api.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}""".toByteArray(), "t1", it) }
            // The typing setting is shown as stored with stealth mode on (its dependency; a server feature flag).
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(Json.parseToJsonElement("""{"features":{"*":{"stealth-mode":true}}}"""))
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val server = LocalServer.forDataDir(bobDir.path, "")
        fun aliceReceipt(): String? = with(server) { read { room(room).receipts["@alice:localhost"]?.get("event_id")?.jsonPrimitive?.content } }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        fun openDetailsAtTheirEnd() {
            click(awaitNode(decor) { "Plans" in texts(it) })
            val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        }
        // The switch beside the row's label.
        fun switchState(label: String): ToggleableState? =
            composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { label in texts(it) }?.let { row ->
                generateSequence(row) { it.parent }.firstNotNullOfOrNull { node -> node.children.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) } }
            }
        openDetailsAtTheirEnd()
        click(awaitNode(decor) { "Send read receipts" in texts(it) })
        click(awaitNode(decor) { "Send typing indicators" in texts(it) })
        awaitNode(decor) { switchState("Send read receipts") == ToggleableState.Off && switchState("Send typing indicators") == ToggleableState.Off }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitNode(decor) { "lunch at noon?" in texts(it) && "Send read receipts" !in allTexts(decor) }
        // Opened again, the details show the chat's stored values.
        openDetailsAtTheirEnd()
        awaitNode(decor) { "Send read receipts" in texts(it) }
        assertEquals(ToggleableState.Off, switchState("Send read receipts"))
        assertEquals(ToggleableState.Off, switchState("Send typing indicators"))
        activity.onBackPressedDispatcher.onBackPressed()
        awaitNode(decor) { "lunch at noon?" in texts(it) && "Send read receipts" !in allTexts(decor) }

        // Bob writes; the open chat shows (reads) it, and no receipt of Alice's for it reaches the room.
        val sent = runBlocking {
            sdk.awaitSdkJson { bob!!.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"see you there"}}""".toByteArray(), null, it) }
        }
        val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        awaitNode(decor) { "see you there" in texts(it) }
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertNotEquals(eventId, aliceReceipt())
    }

    private fun allTexts(root: View): List<String> = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
}
