package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings profile card's Plus pill (app.settings.compose's PlusButton), shown with no paid plan, opens the subscription page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SettingsPlusButtonStartTest {
    @Test
    fun thePlusPillOpensTheSubscriptionPage() {
        val settings = SettingsPageDriver()
        settings.click("Plus")
        assertEquals(listOf(TopLevelSettingsDestination, SubscriptionsDestination), settings.navigation.settingsStack.toList())
    }
}
