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
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDao
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The classic inbox's filter row with a label chosen: its menu's Label options deletes the label after
 * asking; the row, reading the changed labels, no longer offers it and falls back to the inbox's chip.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxLabelDeleteStartTest {
    @Test
    fun aDeletedLabelLeavesTheRow() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<RoomLabelDao>().apply {
                upsertFeature(RoomLabelEntity("work", "Work", 1L, true))
                insertLabels(listOf(RoomLabelAssignmentEntity("work", room)))
            }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Plans" in texts(it) }
        click(awaitNode(decor) { texts(it) == listOf("Inbox") })
        click(awaitNode(decor) { texts(it) == listOf("Work") })
        // The chosen label's chip, once its menu closed, opens the menu again.
        click(awaitNode(decor) { texts(it) == listOf("Work") && allTexts(decor).count { text -> text == "Work" } == 1 })
        click(awaitNode(decor) { "Label options" in texts(it) })
        click(awaitNode(decor) { "Delete label" in texts(it) })
        click(awaitNode(decor) { texts(it) == listOf("Delete") })
        awaitNode(decor) { texts(it) == listOf("Inbox") && "Work" !in allTexts(decor) }
        assertEquals(emptyList<RoomLabelEntity>(), runBlocking { koin.get<RoomLabelDao>().getRoomFeatures() })
    }

    private fun <T> await(read: () -> T?): T? {
        repeat(100) { read()?.let { return it }; Thread.sleep(50) }
        return read()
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

    /** The compose roots of the activity's window and of the windows over it (the dropdown menus). */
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
