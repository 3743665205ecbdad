package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A signed-in user's subscription page, opened from the settings list, shows that the plans could not be loaded (no
 * plans server here) with its retry button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SubscriptionErrorStartTest {
    @Test
    fun theSubscriptionPageShowsItsLoadError() {
        awaitUserManagerStart()
        val sdk = GlobalContext.get().get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
        }
        val settings = SettingsPageDriver()
        settings.click("Subscription")
        val deadline = System.currentTimeMillis() + 10_000
        while ("The subscription could not be loaded" !in settings.texts() && System.currentTimeMillis() < deadline) settings.idle()
        assertTrue(settings.texts().toString(), settings.texts().containsAll(listOf("The subscription could not be loaded", "Retry")))
    }
}
