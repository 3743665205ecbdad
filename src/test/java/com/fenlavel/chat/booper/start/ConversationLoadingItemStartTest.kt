package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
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
 * A chat holding more stored messages than its timeline's page: scrolled to the oldest loaded one, the
 * timeline shows the loading item (the first commit's ConversationList pagination indicator) above it.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ConversationLoadingItemStartTest {
    @Test
    fun aFullPageShowsTheLoadingItemAboveItsOldestMessage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // 100 older messages stored before the synced one: the chat's first page (its newest 60) is full.
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            for (i in 1..100) {
                messageDao.insert(synced.copy(
                    id = 0, originalId = "\$old$i", echoInfo = null, order = synced.order - i, timestamp = synced.timestamp - i * 1000L,
                    textContent = TextMessageContentEntity("old $i"),
                ))
            }
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "old 1" in texts(it) }
        // Scrolled to the list's oldest item (again as pages load), the loading item shows: an indeterminate progress.
        awaitNode(decor) { node ->
            // The list's last index: the highest the action takes (it rejects an index past the end).
            node.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.let { scroll -> (300 downTo 0).firstOrNull { runCatching { scroll(it) }.isSuccess } }
            node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate
        }
    }

    /** Runs the click of the node or of the nearest clickable node holding it. */
    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)

    /** Steps the main looper a frame at a time and lays out the Compose roots by hand until a node matches. */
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
