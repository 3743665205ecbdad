package com.fenlavel.chat.booper.start

import app.chat.WhoAmI
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination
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

/** The dev tools page's signal bus stress row opens the signal bus stress test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SignalBusStressRowStartTest {
    @Test
    fun theDevToolsSignalBusRowOpensTheStressTest() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        runBlocking { GlobalContext.get().get<WhoAmIProvider>().cacheWhoAmI(WhoAmI(WhoAmI.User(), WhoAmI.UserInfo(channel = "INTERNAL"))) }
        settings.idle()
        settings.click("Developer tools")
        settings.click("Signal bus stress")
        assertEquals(
            listOf(TopLevelSettingsDestination, DevToolsDestination, SignalBusStressDestination),
            settings.navigation.settingsStack.toList(),
        )
        assertTrue(settings.texts().toString(), "Start" in settings.texts())
    }
}
