package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app starts as Android starts it: BooperApplication, then MainActivity. A new user has not
 * finished onboarding, so the shared view model moves the start to the onboarding stack's launch step;
 * once onboarding completes, the next start knows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class MainActivityStartTest {
    @Test
    fun completingOnboardingIsRememberedForTheNextStart() {
        val koin = GlobalContext.get()
        val dataStore = koin.get<BooperDataStore>()
        koin.get<SharedViewModel>().completeOnboarding(navigateToSettings = false)
        assertEquals(InboxAndConversationBaseDestination, koin.get<BeeperNavigation>().backStack.last())
        runBlocking { withTimeout(5_000) { while (!dataStore.isOnboardingFinished()) delay(20) } }
    }
}
