package com.fenlavel.chat.booper.start

import android.os.Looper
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.OnboardingBaseDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The app starts as Android starts it: BooperApplication, then MainActivity. A new user has not
 * finished onboarding, so the shared view model moves the start to the onboarding stack's launch step;
 * once onboarding completes, the next start knows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class MainActivityStartTest {
    @Test
    fun aSignedOutStartShowsTheOnboardingLaunchStep() {
        // Activities get their own display contexts, as on a device (the launch step reads the display).
        System.setProperty("robolectric.createActivityContexts", "true")
        // The data store outlives a test in this process: this user has not finished onboarding.
        runBlocking { GlobalContext.get().get<BooperDataStore>().removeOnboardingFinishedFlag() }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val navigation = GlobalContext.get().get<BeeperNavigation>()
        assertEquals(OnboardingBaseDestination, navigation.backStack.last())
        assertEquals(LaunchDestination, navigation.onboardingStack.last())
    }

    @Test
    fun completingOnboardingIsRememberedForTheNextStart() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val dataStore = koin.get<BooperDataStore>()
        koin.get<SharedViewModel>().completeOnboarding(navigateToSettings = false)
        assertEquals(InboxAndConversationBaseDestination, koin.get<BeeperNavigation>().backStack.last())
        runBlocking { withTimeout(5_000) { while (!dataStore.isOnboardingFinished()) delay(20) } }
    }
}
