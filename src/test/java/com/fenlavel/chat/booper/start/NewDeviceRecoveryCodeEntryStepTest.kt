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
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * A second device of an account that has a recovery key, at the recovery code step (which the
 * verification step opens): the typed code and the step's button verify the session, and the step
 * hands on to the notification step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class NewDeviceRecoveryCodeEntryStepTest {
    private lateinit var activity: MainActivity

    @Test
    fun theTypedRecoveryCodeVerifiesTheDeviceAndHandsOn() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val code = runBlocking {
            sdk.loginWithEmail("gus@example.org", "secret", false)
            sdk.registerUser("gus", "Gus")
            sdk.generateRecoveryCode().also { code ->
                sdk.confirmRecoveryCodeStored(code)
                sdk.logOut()
                sdk.loginWithEmail("gus@example.org", "secret", false)
                koin.get<BooperDataStore>().removeOnboardingFinishedFlag()
            }
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        shared.hasSeenIntro = true
        val navigation = koin.get<BeeperNavigation>()
        // What the verification step's recovery code button does.
        navigation.push(EnterRecoveryCodeDestination)
        assertFalse(sdk.sessionState.value.isVerified)

        awaitTrue { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        awaitTrue { button("OK") != null }
        button("OK")!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitTrue { navigation.onboardingStack.last() == NotificationPermissionDestination }
        assertTrue(sdk.sessionState.value.isVerified)
    }

    private fun field() = nodes().firstOrNull { it.config.getOrElseNullable(SemanticsProperties.EditableText) { null } != null }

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
     * A frame's time of the main looper, at most 200 tasks (the step's progress animation loops, so
     * the looper never idles), and the Compose roots laid out (Robolectric runs no draw pass).
     */
    private fun step() {
        SystemClock.sleep(16)
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
        roots().forEach { it.measureAndLayoutForTest() }
    }

    private fun nodes(): List<SemanticsNode> =
        roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun button(label: String): SemanticsNode? = nodes().firstOrNull { node ->
        node.config.contains(SemanticsActions.OnClick) &&
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == label }
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) step()
        assertTrue(condition())
    }
}
