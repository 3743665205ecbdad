package com.fenlavel.conversation.ui.components.details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The leave-chat confirmation draws its text and both buttons: one leaves the chat, the other dismisses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeaveChatDialogTest {
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun bothButtonsAndTheTextAreDrawn() {
        val events = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            LeaveChatDialog("Team chat", false, dismiss = { events += "dismiss" }, leaveChat = { events += "leave" })
        }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        val texts = nodes.flatMap { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.any { "Team chat" in it })
        val buttons = nodes.filter { SemanticsActions.OnClick in it.config }
        assertEquals(2, buttons.size)
        buttons.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(setOf("leave", "dismiss"), events.toSet())
        controller.pause().stop().destroy()
    }
}
