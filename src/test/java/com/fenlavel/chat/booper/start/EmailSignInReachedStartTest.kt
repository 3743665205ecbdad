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
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.composeRoots
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A first start (no session) shows the onboarding's launch step; its "Continue with email" button
 * opens the get-started step's sign-in page, which asks for an email in an empty field.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class EmailSignInReachedStartTest {
    @Test
    fun theLaunchStepsEmailButtonOpensTheEmailSignIn() {
        // Activities get their own display contexts, as on a device (the steps read the display).
        System.setProperty("robolectric.createActivityContexts", "true")
        awaitUserManagerStart()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val button = awaitNode(root) { it.texts().contains("Continue with email") }
        generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        awaitNode(root) { it.texts().contains("Enter your email") }
        val field = awaitNode(root) { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        assertEquals("", field.config[SemanticsProperties.EditableText].text)
        assertEquals(GetStartedDestination, GlobalContext.get().get<BeeperNavigation>().onboardingStack.last())
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Runs the main looper a frame's time at a time, at most 200 tasks a step (the sign-in page's
     * animation loops, so the looper never goes idle), and lays out the compose views (Robolectric
     * draws no frames) until a node matches.
     */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        var nodes = emptyList<SemanticsNode>()
        repeat(300) {
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            nodes = composeRoots(root).onEach { it.measureAndLayoutForTest() }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            nodes.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("not on screen; shown: ${nodes.flatMap { it.texts() }}")
    }
}
