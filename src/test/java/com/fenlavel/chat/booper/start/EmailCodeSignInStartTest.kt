package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LocalApiServer

/**
 * A first start signs in a held account with the code mailed to its address, by taps: the launch
 * step's email button, the address typed and Next, the mailed code typed and Sign in; the signing-in
 * step signs the SDK in and hands on to the recovery code step.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class EmailCodeSignInStartTest {
    @Test
    fun aHeldAccountSignsInWithItsMailedCodeByTaps() {
        System.setProperty("robolectric.createActivityContexts", "true")
        awaitUserManagerStart()
        val sdk = GlobalContext.get().get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("bob@example.org", "secret", false)
            sdk.registerUser("bob", "Bob")
            sdk.logOut()
        }
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(root) { "Continue with email" in it.texts() })

        val email = awaitNode(root) { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        email.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bob@example.org"))
        click(awaitNode(root) { "Next" in it.texts() })

        val code = awaitNode(root) { it.config.getOrNull(SemanticsProperties.TestTag) == "enterConfirmationCodeTextField" }
        code.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(LocalApiServer.mailTo("bob@example.org").last()))
        click(awaitNode(root) { it.config.getOrNull(SemanticsProperties.TestTag) == "signInButton" })

        val navigation = GlobalContext.get().get<BeeperNavigation>()
        // Signed in, the next step (no recovery code yet) is the recovery code's.
        awaitNode(root) { navigation.onboardingStack.lastOrNull() is RecoveryCodeGenerationDestination }
        assertEquals("@bob:localhost", sdk.sessionState.value.userId)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Runs the main looper a frame's time at a time, at most 200 tasks a step (the steps' animations
     * loop, so the looper never goes idle), and lays out the compose views until a node matches.
     */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        var nodes = emptyList<SemanticsNode>()
        repeat(1000) {
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            nodes = composeRoots(root).onEach { it.measureAndLayoutForTest() }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            nodes.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("not on screen; shown: ${nodes.flatMap { it.texts() }}")
    }
}
