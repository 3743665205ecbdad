package com.fenlavel.chat.booper.start

import android.content.ClipboardManager
import android.content.Context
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
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import com.fenlavel.database.persistent.system.RecoveryCodeDao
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
 * A new user, once registered, saves the recovery code by hand: the recovery code step shows, its
 * code is copied and typed back, the SDK is told it is stored, and the notification step follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class NewUserRecoveryCodeStepTest {
    private lateinit var activity: MainActivity

    @Test
    fun aRegisteredUserSavesTheRecoveryCodeByHandAndGoesOnToNotifications() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking { koin.get<BooperDataStore>().removeOnboardingFinishedFlag() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // The username step's registration through the SDK.
        runBlocking {
            sdk.loginWithEmail("ida@example.org", "secret", false)
            sdk.registerUser("ida", "Ida")
        }

        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        shared.hasSeenIntro = true
        // What the username step records once the SDK registered the user.
        shared.onboardingClientState.value =
            OnboardingState.UserRegistered(SignInCredentials.UsernamePassword("ida@example.org", "secret"), "ida@example.org")
        runBlocking { shared.navigateToNextOnboardingRoute("PickUsername") }
        settle()
        val navigation = koin.get<BeeperNavigation>()
        assertEquals(RecoveryCodeGenerationDestination("ida@example.org"), navigation.onboardingStack.last())

        // The step offers the password manager first; Robolectric's credential service never
        // answers, so back leaves that choice (as the user's cancel does) and the code is copied.
        awaitTrue({ "storage ${texts()}" }) { activity.getString(R.string.save_recovery_key) in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        val manual = activity.getString(R.string.action_copy_to_clipboard)
        awaitTrue({ "manual ${texts()}" }) { button(manual) != null }
        click(manual)
        val copy = activity.getString(R.string.onboarding_copy_recovery_code_button)
        awaitTrue({ "copy ${texts()}" }) { button(copy) != null }
        click(copy)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val code = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(code, code.isNotBlank())
        val next = activity.getString(R.string.onboarding_copy_recovery_code_next_button)
        awaitTrue({ "next ${button(next)?.config}" }) { button(next)?.config?.contains(SemanticsProperties.Disabled) == false }
        click(next)

        awaitTrue({ "fields ${texts()}" }) { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        click(activity.getString(R.string.onboarding_next_button))

        awaitTrue({ "stack ${navigation.onboardingStack}" }) { navigation.onboardingStack.last() == NotificationPermissionDestination }
        assertTrue(sdk.sessionState.value.hasBackedUpRecoveryCode)
        assertEquals("manual", runBlocking { koin.get<RecoveryCodeDao>().getLatest() }?.location)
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

    private fun field(): SemanticsNode? = nodes().firstOrNull { it.config.contains(SemanticsActions.SetText) }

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
