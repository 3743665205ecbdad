package com.fenlavel.compose.pinneditems

import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.inbox.InboxPreview
import com.fenlavel.compose.InboxUISettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A pinned chat in the inbox's pinned row: its name and unread badge, and in remove-pin mode the badge that unpins it. */
@RunWith(RobolectricTestRunner::class)
class PinnedItemTest {
    private val chat = InboxPreview(id = 7, title = "Plans", unreadCount = 120)
    private val settings = InboxUISettings(proMode = false, chatNetworksIconsInInbox = true, colorizeNetworkIcons = false)

    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    /**
     * The wiggle transition keeps asking frames of Compose's main dispatcher: the compositions are
     * disposed, the activities destroyed and the clock stepped until no frame or task is left
     * pending for a later test's composition to wait behind.
     */
    @After
    fun destroy() {
        activities.forEach {
            (it.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).disposeComposition()
            it.pause().stop().destroy()
        }
        // With the choreographer paused a frame waits for the clock, not in the looper: step it
        // until the main thread's choreographer has none scheduled.
        for (step in 1..50) {
            val frameScheduled = ReflectionHelpers.getField<Boolean>(Choreographer.getInstance(), "mFrameScheduled")
            if (!frameScheduled && ShadowLooper.shadowMainLooper().nextScheduledTaskTime == Duration.ZERO) break
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    private fun show(mode: PinnedItemMode, onRemovePinClick: (InboxPreview) -> Unit = {}): View {
        // The pinned chat's wiggle transition runs forever (drawn still unless dragged): frames run
        // only as the clock is stepped, so each step ends.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        activity.setContent {
            PinnedItem(chat, 0f, false, mode, settings, Alignment.Start, false, false, onRemovePinClick, { null }, PinnedItemSize.Regular)
        }
        val root = activity.window.decorView
        repeat(10) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            roots(root).forEach { it.measureAndLayoutForTest() }
        }
        return root
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(root: View) = roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(root: View) = nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theChatShowsItsUnreadCountAndItsRemoveBadgeUnpinsIt() {
        assertTrue(texts(show(PinnedItemMode.Regular)).containsAll(listOf("P", "Plans", "99+")))

        val unpinned = mutableListOf<InboxPreview>()
        val root = show(PinnedItemMode.RemovePin) { unpinned += it }
        val badge = nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "\u2212" } == true }
        generateSequence(badge) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(chat), unpinned)
    }
}
