package com.fenlavel.chat.booper.start

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import harness.composeRoots
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings list, opened through the app's navigation, shows its title and its rows; its
 * privacy row opens the privacy and security page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SettingsListStartTest {
    @Test
    fun theSettingsOpenOnTheirListAndItsPrivacyRowOpensItsPage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(activity.window.decorView)
        GlobalContext.get().get<BeeperNavigation>().navigateTo(TopLevelSettingsDestination, false)
        idle(activity.window.decorView)

        val list = texts(activity.window.decorView)
        assertTrue(list.toString(), list.containsAll(listOf("Settings", "Appearance", "Preferences", "Privacy and security", "Labs")))

        val row = composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Privacy and security" } == true }
        generateSequence(row) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(activity.window.decorView)
        val page = texts(activity.window.decorView)
        assertTrue(page.toString(), page.containsAll(listOf("Privacy and security", "Share anonymous usage data", "FAQ and support")))
        assertFalse(page.toString(), "Appearance" in page)
    }

    private fun texts(root: View): List<String> =
        composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Runs the main looper for about a second of frames. Compose lays out a changed page in its
     * draw pass, which Robolectric never runs, so each step also lays out the compose views.
     */
    private fun idle(root: View) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        composeRoots(root).forEach { it.measureAndLayoutForTest() }
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
