package com.fenlavel.conversation.ui.components.message

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coil3.ImageLoader
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.media.AttachmentRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** A message's reactions: one chip a reaction, laid out where the caller's modifier puts them. */
@RunWith(RobolectricTestRunner::class)
class ReactionsContentTest {
    @Test
    fun theCallersModifierHoldsEveryReactionChip() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Text reactions read nothing from the attachments.
        val attachments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AttachmentRepository::class.java)) { _, _, _ -> null } as AttachmentRepository
        val reactions = listOf("a", "b").mapIndexed { i, key -> ReactionEntity("!r", "\$r$i", "\$m", "@u$i:local", key, null, i.toLong(), 1) }
        activity.setContent {
            Reactions(
                Modifier.testTag("reactions"), false, reactions, null, {}, {}, {}, attachments, ImageLoader.Builder(activity).build(),
                showAllAvatars = false, getContactStateHolder = { _, _ -> null },
            )
        }
        val root = activity.window.decorView
        repeat(5) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            roots(root).forEach { it.measureAndLayoutForTest() }
        }
        val tagged = roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "reactions" }
        assertEquals(listOf("a", "b"), tagged.flatMap { nodes(it) }.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).disposeComposition()
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
