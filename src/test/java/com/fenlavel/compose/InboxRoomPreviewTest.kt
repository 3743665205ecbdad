package com.fenlavel.compose

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.inbox.InboxPreview
import com.fenlavel.datetime.CurrentDayOfYear
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An invitation's row in the inbox: tapping the row (not its decline/accept buttons) opens the invite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InboxRoomPreviewTest {
    private val invite = InboxPreview(id = 7, roomId = "!plans:localhost", title = "Plans", isInvite = true)
    private val settings = InboxUISettings(proMode = false, chatNetworksIconsInInbox = true, colorizeNetworkIcons = false)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun tappingTheInvitationsRowOpensIt() {
        val opened = mutableListOf<InboxPreview>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // As a preview renders it: the labs preference (hidden invite avatars) at its default.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                InboxRoomPreview(invite, settings, { opened += it }, {}, {}, CurrentDayOfYear(1), null, { "" })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = (content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // The row is the outermost clickable; the buttons sit inside it.
        val row = nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(invite), opened)
    }
}
