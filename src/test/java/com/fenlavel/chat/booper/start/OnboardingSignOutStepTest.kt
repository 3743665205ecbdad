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
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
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
 * A new user at an onboarding step (the notification step) signs out through the onboarding's top
 * bar: Sign out asks first (the logout dialog names the account), and confirming signs the SDK out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class OnboardingSignOutStepTest {
    private lateinit var activity: MainActivity

    @Test
    fun signOutAsksThenSignsTheSdkOut() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking { koin.get<BooperDataStore>().removeOnboardingFinishedFlag() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Registered through the SDK, the recovery code stored.
        runBlocking {
            sdk.loginWithEmail("jo@example.org", "secret", false)
            sdk.registerUser("jo", "Jo")
            sdk.confirmRecoveryCodeStored(sdk.generateRecoveryCode())
        }

        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        shared.hasSeenIntro = true
        // What the recovery code step records once it is done.
        shared.onboardingClientState.value = OnboardingState.RecoveryCodeGenerated("jo@example.org")
        runBlocking { shared.navigateToNextOnboardingRoute("RecoveryCodeGeneration") }
        settle()
        val navigation = koin.get<BeeperNavigation>()
        assertEquals(NotificationPermissionDestination, navigation.onboardingStack.last())

        val signOut = activity.getString(R.string.sign_out)
        awaitTrue({ "step ${texts()}" }) { button(signOut) != null }
        click(signOut)
        awaitTrue({ "dialog ${texts()}" }) { "Sign out of jo@example.org?" in texts() }
        assertEquals("@jo:localhost", sdk.sessionState.value.userId)
        // The dialog's confirmation (its window is the last one).
        roots().last().semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.contains(SemanticsActions.OnClick) && node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == signOut }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitTrue({ "user ${sdk.sessionState.value.userId}" }) { sdk.sessionState.value.userId.isEmpty() }
    }

    private fun roots(): List<RootForTest> {
        val found = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // The activity's window and those over it (the logout dialog's).
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        (listOf(activity.window.decorView) + views).distinct().forEach { walk(it) }
        return found.distinct()
    }

    private fun settle() = repeat(20) { step() }

    /** A frame's time of the main looper, at most 200 tasks: the step's animation loops, so the looper never idles. */
    private fun step() {
        SystemClock.sleep(16)
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
        roots().forEach { it.measureAndLayoutForTest() }
    }

    private fun nodes(): List<SemanticsNode> =
        roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun texts(): List<String> =
        nodes().flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

    private fun button(label: String): SemanticsNode? = nodes().firstOrNull { node ->
        node.config.contains(SemanticsActions.OnClick) &&
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == label }
    }

    private fun click(label: String) {
        button(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        step()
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
