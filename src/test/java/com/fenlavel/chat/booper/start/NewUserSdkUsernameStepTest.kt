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
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameToRegisterViaSdkDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An address the SDK doesn't hold, signed in with a password, is registered by the SDK: the
 * onboarding asks for a username (no suggestions), and the typed name, once available, registers
 * the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class NewUserSdkUsernameStepTest {
    private lateinit var activity: MainActivity

    @Test
    fun aTypedUsernameRegistersTheAccountThroughTheSdk() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            koin.get<BooperDataStore>().removeOnboardingFinishedFlag()
            // The SDK's answer for an address it doesn't hold: registration comes next.
            sdk.loginWithEmail("finn@example.org", "secret", false)
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()

        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        // Set once the get-started step (the intro), which this test skips, is completed.
        shared.hasSeenIntro = true
        // What the signing-in step records when the SDK asks to register a new user.
        shared.onboardingClientState.value =
            OnboardingState.CreateNewUserViaSdk(SignInCredentials.UsernamePassword("finn@example.org", "secret"), "finn@example.org")
        runBlocking { shared.navigateToNextOnboardingRoute("SigningIn") }
        settle()
        val navigation = koin.get<BeeperNavigation>()
        assertEquals(PickUsernameToRegisterViaSdkDestination("finn@example.org"), navigation.onboardingStack.last())

        awaitTrue({ "fields ${nodes().map { it.config }}" }) { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("finn"))
        awaitTrue({ "next ${button("Next")?.config}" }) { button("Next")?.config?.contains(SemanticsProperties.Disabled) == false }
        button("Next")!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitTrue({ "user ${sdk.sessionState.value.userId}" }) { sdk.sessionState.value.userId == "@finn:localhost" }
    }

    private fun roots(): List<RootForTest> {
        val found = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    private fun settle() = repeat(20) { step() }

    /**
     * A frame's time of the main looper, at most 200 tasks: the username step's animation loops, so
     * the looper never goes idle (idling it, even for a time, does not return). Robolectric runs no
     * draw pass: the Compose roots are laid out by hand.
     */
    private fun step() {
        SystemClock.sleep(16)
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
        roots().forEach { it.measureAndLayoutForTest() }
    }

    private fun nodes(): List<SemanticsNode> =
        roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun field(): SemanticsNode? = nodes().firstOrNull { it.config.contains(SemanticsActions.SetText) }

    private fun button(label: String): SemanticsNode? = nodes().firstOrNull { node ->
        node.config.contains(SemanticsActions.OnClick) &&
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == label }
    }

    private fun awaitTrue(message: () -> String = { "" }, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            step()
            Thread.sleep(10)
        }
        assertTrue(message(), condition())
    }
}
