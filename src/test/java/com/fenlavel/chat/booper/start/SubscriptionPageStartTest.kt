package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings list's Subscription row opens the subscription page in place of the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SubscriptionPageStartTest {
    @Test
    fun theSubscriptionRowOpensTheSubscriptionPage() {
        val settings = SettingsPageDriver()
        settings.click("Subscription")
        assertEquals(listOf(TopLevelSettingsDestination, SubscriptionsDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), "Labs" !in settings.texts())
    }
}
