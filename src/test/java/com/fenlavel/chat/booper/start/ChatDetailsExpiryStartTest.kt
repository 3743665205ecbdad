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
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat details' disappearing messages row opens the chat's expiry setting (the conversation's MessageExpirySettingDialog). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsExpiryStartTest {
    @Test
    fun theExpiryRowOpensTheExpirySetting() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"enable-disappearing-message-timer-config":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            // The room's network offers disappearing messages (timers after send).
            val features = """{"reply":2,"edit":2,"delete":2,"reaction":2,"disappearing_timer":{"types":["AFTER_SEND"],"timers":null,"omit_empty_timer":true}}"""
            sdk.sendStateEvent(room, "com.fenlavel.room_features", Json.parseToJsonElement(features).jsonObject, "")
            koin.get<BooperDataStore>().apply { set(LabsPrefs.matrixMessageExpiry, true); markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The details' list scrolled to the row (the eighth: after the header, five switches and two actions).
        val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(7)
        click(awaitNode(decor) { "Disappearing messages" in texts(it) })
        awaitNode(decor) { "Save" in texts(it) }
    }

    /** Runs the click of the node or of the nearest clickable node holding it. */
    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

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
        throw AssertionError("no such node; texts: " + composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts))
    }

    /** The compose roots of the activity's window and of the windows over it (the expiry setting). */
    private fun composeRoots(root: View): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(root) + views).distinct().flatMap { rootsIn(it) }
    }

    private fun rootsIn(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { rootsIn(group.getChildAt(it)) } } ?: emptyList())
}
