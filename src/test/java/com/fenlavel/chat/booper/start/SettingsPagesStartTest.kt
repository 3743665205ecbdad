package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings pages SettingsKoinModule registers open over the settings list through the app's
 * navigation (back returns to the list); the dev tools page shows its first rows (its backfill
 * stress test's launcher comes from Koin), the verification emojis page its first emoji.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SettingsPagesStartTest {
    @Test
    fun theSettingsPagesOpenOverTheSettingsList() {
        val settings = SettingsPageDriver()
        val pages = listOf<Pair<NavigationRoute, String>>(
            NotificationKeywordsDestination to "Notification keywords",
            MaterialColorSchemeDestination to "Material Color Scheme",
            AllVerificationEmojisDestination to "\ud83d\udc36",
            DevToolsDestination to "Backfill Stress Test: OFF",
            DevToolsDestination to "Force sync",
        )
        for ((route, title) in pages) {
            settings.navigation.navigateTo(route, false)
            settings.idle()
            val page = settings.texts()
            assertTrue("$route: ${settings.navigation.settingsStack.toList()} $page", title in page)
            settings.navigation.pop()
            settings.idle()
            assertEquals(listOf(TopLevelSettingsDestination), settings.navigation.settingsStack.toList())
        }
    }
}
