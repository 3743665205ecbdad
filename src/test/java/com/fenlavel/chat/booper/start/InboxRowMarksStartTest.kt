package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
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
 * A chat pinned, muted and marked unread from the classic inbox's long-press menu shows each mark
 * in its row (the pin, the mute icon, the unread dot).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxRowMarksStartTest {
    @Test
    fun theMenusPinMuteAndMarkUnreadShowInTheRow() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Plans" in texts(it) }
        // Each menu row, then the mark the row shows once the chat's preview carries the change.
        for ((action, mark) in listOf("Pin" to "Pinned", "Mute" to "Mute", "Mark as unread" to "Unread")) {
            val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
                .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
            row.config[SemanticsActions.OnLongClick].action!!.invoke()
            click(awaitNode(decor) { action in texts(it) })
            awaitNode(decor) { "Plans" in texts(it) && mark in descriptions(it) }
        }
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap { texts(it) + descriptions(it) }

    /**
     * Steps the main looper a frame at a time, waits for the SDK's and the database's threads, and
     * lays out the Compose roots by hand (Robolectric draws no frames) until a node matches.
     */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..500) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            val roots = composeRoots(root)
            roots.forEach { it.measureAndLayoutForTest() }
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("no such node; texts: " + allTexts(root))
    }
}
