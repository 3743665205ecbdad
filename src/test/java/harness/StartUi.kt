package harness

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
import org.robolectric.Shadows.shadowOf

/** The compose roots in [view]'s tree. */
fun composeRoots(view: View): List<RootForTest> =
    (if (view is RootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

/** The compose roots of [root]'s window and of the windows over it (dialogs, sheets, popups). */
fun windowRoots(root: View): List<RootForTest> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    return (listOf(root) + views).distinct().flatMap { composeRoots(it) }
}

/** The semantics nodes of every window's compose roots. */
fun nodes(root: View): List<SemanticsNode> = windowRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun allTexts(root: View): List<String> = nodes(root).flatMap(::texts)

/**
 * Steps the main looper a frame at a time, waits for the SDK's and the database's threads, and
 * lays out the Compose roots by hand (Robolectric draws no frames) until a node of any window matches.
 */
fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
    val looper = shadowOf(Looper.getMainLooper())
    for (step in 1..300) {
        Thread.sleep(20)
        SystemClock.sleep(16)
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
        val roots = windowRoots(root)
        roots.forEach { it.measureAndLayoutForTest() }
        roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(match)?.let { return it }
    }
    throw AssertionError("no such node; texts: " + allTexts(root))
}

/** Runs the click of the node or of the nearest clickable node holding it. */
fun click(node: SemanticsNode) =
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
