package com.fenlavel.chat.booper.start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * A second device of an account that has a recovery key signs in unverified: the onboarding goes
 * on to the device verification step, which offers the recovery code instead, and taking it opens
 * the recovery code step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class NewDeviceVerifyStepTest {
    private lateinit var activity: MainActivity

    @Test
    fun anUnverifiedDeviceIsAskedToVerifyAndMayUseItsRecoveryCode() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("erin@example.org", "secret", false)
            sdk.registerUser("erin", "Erin")
            sdk.confirmRecoveryCodeStored(sdk.generateRecoveryCode())
            sdk.logOut()
            sdk.loginWithEmail("erin@example.org", "secret", false)
            koin.get<BooperDataStore>().removeOnboardingFinishedFlag()
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()

        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        // The get-started step, which this test skips, sets this; a user who saw it goes to verification.
        shared.hasSeenIntro = true
        runBlocking { shared.navigateToNextOnboardingRoute("SigningIn") }
        settle()
        val navigation = koin.get<BeeperNavigation>()
        assertEquals(VerifyDestination, navigation.onboardingStack.last())

        awaitTrue { button("Verification enter recovery key") != null }
        button("Verification enter recovery key")!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitTrue { navigation.onboardingStack.last() == EnterRecoveryCodeDestination }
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

    /** Robolectric runs no draw pass: lay the Compose roots out while the main looper runs. */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(50, MILLISECONDS)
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
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, MILLISECONDS)
            roots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
