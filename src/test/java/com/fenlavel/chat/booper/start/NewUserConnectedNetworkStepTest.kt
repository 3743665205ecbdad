package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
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
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination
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
 * A new user at the chat networks step connects an account on this device (the SDK stand-in's
 * local-dummy bridge): the step sees the usable account and finishes onboarding by itself, for the
 * inbox (Home, onboarding stored as finished).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class NewUserConnectedNetworkStepTest {
    private lateinit var activity: MainActivity

    @Test
    fun anAccountConnectedOnThisDeviceFinishesOnboarding() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val dataStore = koin.get<BooperDataStore>()
        runBlocking { dataStore.removeOnboardingFinishedFlag() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        runBlocking {
            sdk.loginWithEmail("lee@example.org", "secret", false)
            sdk.registerUser("lee", "Lee")
            sdk.confirmRecoveryCodeStored(sdk.generateRecoveryCode())
        }
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        shared.hasSeenIntro = true
        shared.onboardingClientState.value = OnboardingState.RecoveryCodeGenerated("lee@example.org")
        shared.isOnboardingDismissed = true
        runBlocking { shared.navigateToNextOnboardingRoute("NotificationPermission") }
        settle()
        val navigation = koin.get<BeeperNavigation>()
        assertEquals(CNDDestination, navigation.onboardingStack.last())
        // No account yet: the step shows its network list.
        val title = activity.getString(R.string.cnd_connect_chat_accounts)
        awaitTrue({ "step ${texts()}" }) { title in texts() }

        runBlocking {
            sdk.startLoginProcess("local-dummy", "password", null, true)
            sdk.submitUserInput("local-dummy", "local-dummy.enter_credentials", mapOf("username" to "lee", "password" to "hunter2"))
        }

        awaitTrue({ "back stack ${navigation.backStack}" }) { navigation.backStack.last() == InboxAndConversationBaseDestination }
        awaitTrue({ "onboarding not finished" }) { runBlocking { dataStore.isOnboardingFinished() } }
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

    private fun awaitTrue(message: () -> String = { "" }, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            step()
            Thread.sleep(10)
        }
        assertTrue(message(), condition())
    }
}
