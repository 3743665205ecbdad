package com.fenlavel.chat.booper.start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import harness.stepMainLooper
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

/**
 * Starts MainActivity (on BooperApplication) and opens the settings list through the app's
 * navigation, for the settings page tests; it reads and lays out the compose views of the
 * activity's window and of the dialogs and sheets over it. Each of those tests stands in a class of its own: the
 * start tests' classes run in processes of their own, and a second start in one process showed an
 * empty window now and then.
 */
class SettingsPageDriver {
    val navigation: BeeperNavigation get() = GlobalContext.get().get()

    val root: View

    init {
        ShadowLog.stream = System.out
        System.setProperty("robolectric.createActivityContexts", "true")
        root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        idle()
        navigation.navigateTo(TopLevelSettingsDestination, false)
        idle()
    }

    /** Runs the click action of the node showing [text] (or of its nearest clickable ancestor). */
    fun click(text: String) {
        val node = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: throw AssertionError("no \"$text\" on screen: ${navigation.settingsStack.toList()} ${texts()}")
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun nodes(): List<SemanticsNode> = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Runs the main looper for about a second of frames. Compose lays out a changed page in its
     * draw pass, which Robolectric never runs, so each step also lays out the compose views. Each
     * step is harness.stepMainLooper (bounded: a sheet's drag handle tooltip asks for a frame every
     * frame, and idleFor then never returns).
     */
    fun idle() = repeat(20) {
        stepMainLooper()
        roots().forEach { it.measureAndLayoutForTest() }
    }

    /** The compose roots of the activity's window and of the windows over it (dialogs, sheets). */
    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(root) + views).distinct().flatMap { composeRoots(it) }
    }

    private fun composeRoots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
