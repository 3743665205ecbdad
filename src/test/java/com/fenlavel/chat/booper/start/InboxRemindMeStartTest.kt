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
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The long-press menu offers Remind me for a chat without a reminder (the in-app reminders gate); its tap opens
 * the reminder sheet for the chat, and picking a time there stores the chat's reminder (its room account data).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxRemindMeStartTest {
    @Test
    fun pickingATimeInTheReminderSheetStoresTheReminder() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        click(awaitNode(decor) { "Remind me" in texts(it) })
        // The reminder sheet opens for the chat and offers its times; picking one stores the reminder.
        val before = java.time.Instant.now().toEpochMilli()
        click(awaitNode(decor) { "In an hour" in texts(it) })
        val stored = (1..300).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { runCatching { sdk.getRoomAccountData(room, "com.fenlavel.chats.reminder") }.getOrNull() }
                .also { if (it == null) Thread.sleep(20) }
        }
        val remindAt = Regex("\"remind_at_ms\":(\\d+)").find(stored!!.filterNot { it.isWhitespace() })!!.groupValues[1].toLong()
        assertTrue(remindAt - before in 3_400_000L..3_800_000L)
    }

    /** Runs the click of the node or of the nearest clickable node holding it. */
    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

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

    /** The compose roots of the activity's window and of the windows over it (the reminder sheet). */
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
