package com.fenlavel.chat.booper.start

import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.shared.calculateNextOnboardingRoute
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesDestination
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
 * A new user's onboarding steps as the shared view model hands them on: from the get-started step
 * (its email code gave a new account) to the username step, not back to get-started; once signed
 * in with a recovery code, to the notification step, and once that is answered, to the chat
 * networks step, not the notification step again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class NewUserOnboardingStepsTest {
    @Test
    fun aNewUserGoesOnFromTheEmailCodeAndTheNotificationSteps() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        runBlocking { koin.get<BooperDataStore>().removeOnboardingFinishedFlag() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The launch step (no animation): the main looper runs in bounded steps.
        repeat(20) { ShadowLooper.idleMainLooper(50, MILLISECONDS) }
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        val navigation = koin.get<BeeperNavigation>()

        // What the get-started step records when the email code belongs to no account yet.
        shared.onboardingClientState.value =
            OnboardingState.CreateNewUser("request", "lead-token", "hal@example.org", listOf("hal"))
        runBlocking { shared.navigateToNextOnboardingRoute("GetStarted") }
        assertTrue("${navigation.onboardingStack}", navigation.onboardingStack.last() is PickUsernameViaBeeperServicesDestination)

        // The account registered and signed in, its recovery code stored.
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("hal@example.org", "secret", false)
            sdk.registerUser("hal", "Hal")
            sdk.confirmRecoveryCodeStored(sdk.generateRecoveryCode())
        }
        shared.onboardingClientState.value = OnboardingState.RecoveryCodeGenerated("hal@example.org")
        runBlocking { shared.navigateToNextOnboardingRoute("RecoveryCodeGeneration") }
        assertEquals(NotificationPermissionDestination, navigation.onboardingStack.last())

        // What the notification step does once the permission is answered.
        shared.isOnboardingDismissed = true
        runBlocking { shared.navigateToNextOnboardingRoute("NotificationPermission") }
        assertEquals(CNDDestination, navigation.onboardingStack.last())

        // Working the next step out again keeps the user signed in.
        runBlocking { shared.calculateNextOnboardingRoute() }
        assertTrue(sdk.state().value.accessToken.isNotBlank())
    }
}
