package com.fenlavel.chat.booper.start

import app.chat.WhoAmI
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dev tools page's colour scheme and verification emojis rows open their pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class DevToolsPageRowsStartTest {
    @Test
    fun theDevToolsColourSchemeAndEmojiRowsOpenTheirPages() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        runBlocking { GlobalContext.get().get<WhoAmIProvider>().cacheWhoAmI(WhoAmI(WhoAmI.User(), WhoAmI.UserInfo(channel = "INTERNAL"))) }
        settings.idle()
        settings.click("Developer tools")
        settings.click("Display Material Color Scheme")
        assertEquals(listOf(TopLevelSettingsDestination, DevToolsDestination, MaterialColorSchemeDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), "Material Color Scheme" in settings.texts())
        settings.navigation.pop()
        settings.idle()
        settings.click("Display All Verification Emojis")
        assertEquals(listOf(TopLevelSettingsDestination, DevToolsDestination, AllVerificationEmojisDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), "\ud83d\udc36" in settings.texts())
    }
}
