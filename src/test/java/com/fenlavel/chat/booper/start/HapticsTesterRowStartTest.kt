package com.fenlavel.chat.booper.start

import app.chat.WhoAmI
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination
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

/** The dev tools page's haptic feedback tester row opens the haptic feedback tester. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class HapticsTesterRowStartTest {
    @Test
    fun theDevToolsHapticsRowOpensTheTester() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        runBlocking { GlobalContext.get().get<WhoAmIProvider>().cacheWhoAmI(WhoAmI(WhoAmI.User(), WhoAmI.UserInfo(channel = "INTERNAL"))) }
        settings.idle()
        settings.click("Developer tools")
        settings.click("Open Haptic Feedback Tester")
        assertEquals(
            listOf(TopLevelSettingsDestination, DevToolsDestination, HapticFeedbackTesterDestination),
            settings.navigation.settingsStack.toList(),
        )
        assertTrue(settings.texts().toString(), "Haptic feedback tester" in settings.texts())
    }
}
